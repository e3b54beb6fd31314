/*
 * Shop screen that lists cars with brand, category, price and keyword filters, paged with
 * pull-to-refresh and load-more. initViews reads the optional arguments, builds the car and brand
 * lists and attaches the refresh listeners. initData then wires the three filter checkboxes and
 * starts the goods, category and price requests. initData relies on initViews having run first,
 * because loadGoods uses loadingDialog and carAdapter. Filter state lives in package-visible
 * fields that the helper callbacks and listeners read and write. loadGoods turns that state into
 * request parameters.
 */
package app.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ShopCarAdapter;
import app.ui.adapter.ShopChooseAdapter;

import app.shared.common.status.EmptyStateHelper;
import app.common.base.config.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zenravio.huasuanhaoche.entity.BaseBean;
import com.zenravio.huasuanhaoche.entity.HomeCarBean;
import com.zenravio.huasuanhaoche.ui.dialog.LoadingDialog;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements EmptyStateHelper by forwarding each state method to the helper's static method of the
 * same name, passing this fragment.
 */
public class ShopFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, EmptyStateHelper {

    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv_car)
    RecyclerView rv_car;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
//  筛选部分
    ShopCarAdapter carAdapter;
    /**
     * Built in initBrandList during initViews, so cb_brand can use it without the null checks the
     * category and price adapters need.
     */
    ShopChooseAdapter brandAdapter;
    @BindView(R.id.rv_brandlist)
    RecyclerView rv_brandlist;
    @BindView(R.id.rv_pricelist)
    RecyclerView rv_price;
    @BindView(R.id.cb_type)
    CheckBox cb_type;
    @BindView(R.id.cb_brand)
    CheckBox cb_brand;
    @BindView(R.id.cb_price)
    CheckBox cb_price;
    @BindView(R.id.rv_catelist)
    RecyclerView rv_catelist;
    /**
     * Both adapters are created only when their responses arrive and are null until then.
     */
    ShopChooseAdapter cateAdapter;
    ShopChooseAdapter priceAdapter;
    /**
     * tv1, tv2 and tv3 label the active brand, category and price filters. Tapping a label clears
     * that filter in onClick.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    /**
     * Shown by loadGoods and created in initViews, so loadGoods must not run before initViews.
     */
    LoadingDialog.LoadingDialogBuilder loadingDialog;
    int totalPages;

    /**
     * List positions to highlight when a dropdown opens. Reset sets them to 0, which is the 全部
     * entry in brandList and cateList but the first fetched range in priceList.
     */
    int brandSelected;
    int cateSelected;
    int priceSelected;
    @BindView(R.id.ll)
    LinearLayout filterLayout;

    /**
     * 1-based page for loadGoods. Setting it to 1 makes loadGoods clear the current results.
     */
    int page = 1;
    /**
     * A value of -1 means no filter, which matches the 全部 entries' id; loadGoods then omits that
     * parameter.
     */
    int brandId = -1;
    int cateId = -1;
    int priceId = -1;
    /**
     * Set from type 2 arguments and cleared whenever any filter checkbox changes.
     */
    private String searchName;
    /**
     * carList backs the car adapter, and the other three lists back the dropdown adapters.
     */
    List<HomeCarBean> carList = new ArrayList<>();
    List<BaseBean> brandList = new ArrayList<>();
    List<BaseBean> cateList = new ArrayList<>();
    List<BaseBean> priceList = new ArrayList<>();

    /**
     * Without arguments, initViews sets no back icon and leaves every filter at -1.
     */
    public static ShopFragment newInstance() {
        return new ShopFragment();
    }


    /**
     * Must run before loadGoods, which notifies carAdapter when page is 1.
     */
    private void initCarList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_car.setLayoutManager(linearLayoutManager);
        carAdapter = new ShopCarAdapter(getContext());
        carAdapter.setData(carList);
        rv_car.setAdapter(carAdapter);
    }

    @Override
    protected void initData() {
        //筛选栏设置事件
        cb_brand.setOnCheckedChangeListener(this);
        cb_type.setOnCheckedChangeListener(this);
        cb_price.setOnCheckedChangeListener(this);
        // The goods request goes out before the category and price lists load, using whatever
        // filters initViews set.
        loadGoods();
        // Each call to loadCategories adds another 全部 entry before its request.
        loadCategories();
        loadPriceFilter();
    }

    @Override
    protected void initViews() {


        // Arguments come from newInstanceById or newInstanceByName; when they are present, a back
        // icon is shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleBar.setLeftIcon(R.drawable.ic_back_black);
            int type = bundle.getInt("type");
            // A missing type reads as 0 from getInt, so no filter is set.
            if (type == 1) {
                brandId = bundle.getInt("id");
            } else if (type == 2) {
                searchName = bundle.getString("name");
            }

            Log.i("---res shopfragment333", "newInstance: " + brandId + searchName);
        }
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(getContext());
        initCarList();
        initBrandList();

        //刷新事件
        refreshLayout
                .setOnLoadMoreListener(new ShopLoadMoreListener(this))
                .setOnRefreshListener(new ShopRefreshListener(this));

    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts BaseFragment's default, so this fragment's status bar setting is the opposite of
        // the base class's.
        return !super.isStatusBarEnabled();
    }

    //页面状态ui管理
    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    //筛选栏选择
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any checkbox change drops the keyword. Because loadGoods skips empty names, later loads
        // filter only by the checkbox fields.
        if (StringUtils.isNotEmpty(searchName)) {
            searchName = "";
        }
        // Opening one dropdown unchecks the other two. Each box that was checked re-enters this
        // method with isChecked false, which hides its list.
        switch (buttonView.getId()) {
            case R.id.cb_brand:
                if (isChecked) {
                    rv_brandlist.setVisibility(View.VISIBLE);
                    // brandAdapter always exists by now; cateAdapter and priceAdapter are checked
                    // because they may still be null.
                    brandAdapter.setSelectedPosition(brandSelected);
                    cb_type.setChecked(false);
                    cb_price.setChecked(false);
                } else {
                    rv_brandlist.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_type:
                if (isChecked) {
                    rv_catelist.setVisibility(View.VISIBLE);
                    if (cateAdapter != null) {
                        cateAdapter.setSelectedPosition(cateSelected);
                    }
                    cb_brand.setChecked(false);
                    cb_price.setChecked(false);
                } else {
                    rv_catelist.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_price:
                if (isChecked) {
                    rv_price.setVisibility(View.VISIBLE);
                    if (priceAdapter != null) {
                        priceAdapter.setSelectedPosition(priceSelected);
                    }
                    cb_brand.setChecked(false);
                    cb_type.setChecked(false);
                } else {
                    rv_price.setVisibility(View.GONE);
                }
                break;
        }

    }

    //筛选
    @OnClick({R.id.tv_reset, R.id.tv1, R.id.tv2, R.id.tv3})
    @Override
    public void onClick(View view) {
        // Reset clears all three filters to -1 and position 0, hides every label and the bar, and
        // reloads page 1. searchName is not touched.
        switch (view.getId()) {
            case R.id.tv_reset:
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                brandSelected = 0;
                cateSelected = 0;
                priceSelected = 0;
                priceId = -1;
                brandId = -1;
                cateId = -1;
                filterLayout.setVisibility(View.GONE);
                page = 1;
                loadGoods();
                break;
            case R.id.tv1:
                tv1.setVisibility(View.GONE);
                brandSelected = 0;
                // The bar is hidden only when the other two labels are already gone. Example: if
                // tv2 is still showing, tapping tv1 keeps the bar.
                if (tv3.getVisibility() == View.GONE && tv2.getVisibility() == View.GONE) {
                    filterLayout.setVisibility(View.GONE);
                }
                brandId = -1;
                page = 1;
                loadGoods();
                break;
            case R.id.tv2:
                tv2.setVisibility(View.GONE);
                cateSelected = 0;
                if (tv1.getVisibility() == View.GONE && tv3.getVisibility() == View.GONE) {
                    filterLayout.setVisibility(View.GONE);
                }
                cateId = -1;
                page = 1;
                loadGoods();
                break;
            case R.id.tv3:
                tv3.setVisibility(View.GONE);
                priceId = -1;
                priceSelected = 0;
                if (tv1.getVisibility() == View.GONE && tv2.getVisibility() == View.GONE) {
                    filterLayout.setVisibility(View.GONE);
                }
                page = 1;
                loadGoods();
                break;
            default:
                break;
        }


    }

    //    返回
    @Override
    public void onLeftClick(View v) {
        // Finishes the whole hosting activity, not only this fragment.
        getAttachActivity().finish();
    }

    /**
     * Creates a fragment that opens already filtered by the given brand id, with a back icon
     * shown.
     */
    public static ShopFragment newInstanceById(int id) {
        Log.i("---res shopfragment111", "newInstance: " + id);
        Bundle args = new Bundle();
        args.putInt("id", id);
        // Type 1 tells initViews to read id as the brand filter.
        args.putInt("type", 1);
        ShopFragment shopFragment = new ShopFragment();
        shopFragment.setArguments(args);
        return shopFragment;
    }

    /**
     * Creates a fragment that opens with the given keyword as its name filter, with a back icon
     * shown.
     */
    public static ShopFragment newInstanceByName(String name) {
        Log.i("---res shopfragment111", "newInstance: " + name);
        Bundle args = new Bundle();
        args.putString("name", name);
        // Type 2 tells initViews to read name as the search keyword.
        args.putInt("type", 2);
        ShopFragment shopFragment = new ShopFragment();
        shopFragment.setArguments(args);
        return shopFragment;
    }

    //请求
    private void loadBrands() {
        HttpUtils.get(ApiUrls.BRAND_LIST, new BrandLoadCallback(this));
    }

    private void loadCategories() {
        // Its id -1 is the value loadGoods treats as no category filter, and it stays at position
        // 0 ahead of the fetched categories.
        BaseBean allCate = new BaseBean();
        allCate.setName("全部");
        allCate.setId(-1);
        cateList.add(allCate);
        HttpUtils.get(ApiUrls.CATE_LIST, new CateResponseCallback(this));
    }

    /**
     * Builds the goods query from the filter fields. It always sends limit 20 and page, and adds
     * brand, cate, price_id and name only when they are set. Example: with page 2, brandId 5, the
     * other ids -1 and no keyword, the query is {limit:20, page:2, brand:5}.
     */
    final void loadGoods() {
        loadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", 20);
        params.put("page", page);
        //品牌筛选,-1为全部品牌
        if (brandId != -1) {
            params.put("brand", brandId);
        }
        //车型筛选，同上
        if (cateId != -1) {
            params.put("cate", cateId);
        }
        //价格筛选，同上
        if (priceId != -1) {
            params.put("price_id", priceId);
        }
        //按关键字筛选
        if (StringUtils.isNotEmpty(searchName)) {
            params.put("name", searchName);
        }
        // On page 1 the old results are cleared and the adapter is notified first, so refreshes
        // and filter changes replace the list; later pages leave it in place.
        if (page == 1) {
            carList.clear();
            carAdapter.notifyDataSetChanged();
        }
        HttpUtils.getWithParams(ApiUrls.GOODS_LIST, params, null, new GoodsListCallback(this));
    }

    //价格筛选
    private void loadPriceFilter() {
        HttpUtils.get(ApiUrls.PRICE_LIST, new PriceCategoryCallback(this));
    }

    //品牌筛选
    private void initBrandList() {
        // The 全部 entry with id -1 is inserted locally before any fetched brand, so it sits at
        // position 0.
        BaseBean allBrand = new BaseBean();
        allBrand.setName("全部");
        allBrand.setId(-1);
        brandList.add(allBrand);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_brandlist.setLayoutManager(linearLayoutManager);
        brandAdapter = new ShopChooseAdapter(getContext());
        brandAdapter.setData(brandList);
        brandAdapter.setOnItemClickListener(new BrandItemClickListener(this));
        rv_brandlist.setAdapter(brandAdapter);
        // Brands are fetched only while the list holds nothing but that entry, so a repeated call
        // after brands have loaded skips the request.
        if (brandList.size() == 1) {
            loadBrands();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    /**
     * Each state method below forwards to EmptyStateHelper's static method of the same name,
     * passing this fragment.
     */
    @Override
    public void showLayout(@DrawableRes int hintText, @StringRes int textId, View.OnClickListener listener) {
        EmptyStateHelper.showLayout(this, hintText, textId, listener);
    }

    @Override
    public void showLayout(Drawable drawable, CharSequence text, View.OnClickListener listener) {
        EmptyStateHelper.showLayout(this, drawable, text, listener);
    }

    @Override
    public void showError(View.OnClickListener listener) {
        EmptyStateHelper.showError(this, listener);
    }

    @Override
    public void showLoading(@RawRes int id) {
        EmptyStateHelper.showLoading(this, id);
    }

    @Override
    public void showContent() {
        EmptyStateHelper.showContent(this);
    }

    @Override
    public void showLoading() {
        EmptyStateHelper.showLoading(this);
    }

    @Override
    public void showEmpty() {
        EmptyStateHelper.showEmpty(this);
    }
}
