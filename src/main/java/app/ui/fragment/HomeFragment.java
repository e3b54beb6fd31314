/*
 * Home fragment showing a banner, a paged view of car brands with a tab strip, and a vertical car
 * list with refresh and load-more listeners. initViews wires the tab strip to the view pager,
 * starts the brand, banner and car requests, and binds the car adapter to the cars list. The HTTP
 * callbacks fill the package-private fields below and post UI updates back to the activity's UI
 * thread. page and totalPage are shared with HomeCarCallback, which advances page after each
 * successful car reply, and the dialog created in initListeners is dismissed by the callbacks.
 */
package app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.CarTypeBean;
import com.zenravio.huasuanhaoche.entity.HomeBannerBean;
import com.zenravio.huasuanhaoche.entity.HomeCarBean;
import com.zenravio.huasuanhaoche.ui.activity.NewsActivity;
import com.zenravio.huasuanhaoche.ui.activity.SearchActivity;
import com.zenravio.huasuanhaoche.widget.XCollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhengsr.tablib.view.flow.TabFlowLayout;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zenravio.base.BaseDialog;
import com.zenravio.base.FragmentPageAdapter;
import com.zenravio.huasuanhaoche.ui.dialog.LoadingDialog;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import app.common.base.config.ApiUrls;
import app.ui.adapter.HomeCarAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 首页
 */
public class HomeFragment extends BaseFragment implements XCollapsingToolbarLayout.OnScrimsListener {

	@BindView(R.id.ctl_test_bar)
	XCollapsingToolbarLayout mCollapsingToolbarLayout;

	@BindView(R.id.rv)
	RecyclerView rv;

	@BindView(R.id.t_test_title)
	Toolbar mToolbar;

	@BindView(R.id.ll_search)
	LinearLayout ll_search;

	@BindView(R.id.tabFlowLayout)
	com.zhengsr.tablib.view.flow.TabFlowLayout tabFlowLayout;

	@BindView(R.id.vp)
	ViewPager vp;

	@BindView(R.id.banner_content)
	BGABanner mContentBanner;

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	/**
	 * Filled by BannerCallback off the UI thread and read by BannerSetupTask on it.
	 */
	List<HomeBannerBean> banners = new ArrayList<>();
	/**
	 * List given to carAdapter in initViews for display.
	 */
	List<HomeCarBean> cars = new ArrayList<>();
	/**
	 * Replaced by BrandCallback on a 200 reply and cut into pages of ten by BrandPagerBuilder.
	 */
	List<CarTypeBean> carTypes = new ArrayList<>();
	/**
	 * One empty title per pager page, shared with tabAdapter and cleared and refilled by
	 * BrandPagerBuilder.
	 */
	List<String> tabTitles = new ArrayList<>();

	com.zhengsr.tablib.view.adapter.TabFlowAdapter tabAdapter;
	HomeCarAdapter carAdapter;

	/**
	 * Next car page to request; it starts at 1 and is raised by HomeCarCallback after each
	 * successful reply.
	 */
	int page = 1;
	/**
	 * Page count taken from total_page of the last successful car reply.
	 */
	int totalPage;

	FragmentPageAdapter pagerAdapter;
	/**
	 * Built in initListeners; the car callback dismisses it on failure if it is showing.
	 */
	BaseDialog loadingDialog;

	/**
	 * Creates the fragment with an empty argument bundle.
	 */
	public static HomeFragment newInstance() {
		Bundle bundle = new Bundle();
		HomeFragment fragment = new HomeFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private void loadBrands() {
		HttpUtils.get(ApiUrls.CAR_BRAND_LIST, new BrandCallback(this));
	}

	private void loadBanners() {
		HttpUtils.get(ApiUrls.HOME_BANNER, new BannerCallback(this));
	}

	/**
	 * Requests the current page of home cars, ten per page; HomeCarCallback parses the reply and
	 * advances page.
	 */
	final void loadCars() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("limit", 10);
		params.put("page", page);
		HttpUtils.getWithParams(ApiUrls.HOME_CAR_LIST, params, null, new HomeCarCallback(this));
	}

	@Override protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override protected void initViews() {
		// Seeds one empty title so that the tab adapter has an entry before the brand pages are
		// built.
		tabTitles.add("");
		tabFlowLayout.setViewPager(vp).setSelectedColor(getResources().getColor(R.color.colorAccent))
				.setUnSelectedColor(Color.parseColor("#ffdcdcdc"));
		tabFlowLayout.setAdapter(tabAdapter = new TabTextAdapter(this, R.layout.item_msg, tabTitles));
		mContentBanner.setDelegate(new BannerClickListener(this));
		loadBrands();
		loadBanners();
		loadCars();
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rv.setLayoutManager(layoutManager);
		carAdapter = new HomeCarAdapter(getContext());
		carAdapter.setData(cars);
		rv.setAdapter(carAdapter);
    }

    @Override protected void initListeners() {
		loadingDialog = new LoadingDialog.LoadingDialogBuilder(getContext()).create();

		// 这里对Toolbar进行一些初始化
		com.gyf.immersionbar.ImmersionBar.setTitleBar(getAttachActivity(), new View[]{mToolbar});
		mCollapsingToolbarLayout.setOnScrimsListener(this);
		refreshLayout
				.setOnLoadMoreListener(new HomeCarLoadMoreListener(this))
				.setOnRefreshListener(new HomeCarRefreshListener(this));
    }

    /**
     * The message icon opens NewsActivity and the search bar opens SearchActivity.
     */
    @OnClick({R.id.iv_xx, R.id.ll_search}) @Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_xx: startActivity(NewsActivity.class); break;
			case R.id.ll_search: startActivity(SearchActivity.class); break;
		}
    }

    @Override public void onScrimsChanged(XCollapsingToolbarLayout v, boolean shown) {
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    @Override public boolean isSwipeBackEnabled() { return false; }

    /**
     * Inverts the base class setting, so status bar handling is on exactly when the base turns it
     * off.
     */
    @Override public boolean isStatusBarEnabled() { return !super.isStatusBarEnabled(); }
}
