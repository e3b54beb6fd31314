/*
 * Runs the join application screen: the applicant picks option type 1 or 2, a brand and a
 * category, enters name, phone and ID number, attaches a transfer screenshot and accepts the
 * privacy terms. Brands and categories load once in initData, while the join status is rechecked
 * each time the fragment becomes visible, and JoinStatusViewTask then swaps the form for a status
 * panel or an invite page. Submitting shows the loading dialog and uploads the encoded screenshot
 * through PicIdResponseCallback; submitJoin posts the form with friendCostId and imageId.
 */
package app.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.base.helper.InputTextHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zenravio.huasuanhaoche.entity.BaseBean;
import com.zenravio.huasuanhaoche.ui.activity.PhotoActivity;
import com.zenravio.huasuanhaoche.ui.activity.WebViewActivity;
import com.zenravio.huasuanhaoche.ui.dialog.LoadingDialog;
import com.zenravio.huasuanhaoche.ui.dialog.ConfirmDialog;
import com.zenravio.huasuanhaoche.ui.dialog.ItemSelectDialog;
import com.zenravio.huasuanhaoche.utils.DensityUtils;
import com.zenravio.huasuanhaoche.utils.FileUtils;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;

import app.common.base.config.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinFragment extends BaseFragment {
    /**
     * Item lists that showPicker offers for tv_brand and tv_cate; both start empty.
     */
    public List<BaseBean> brands = new ArrayList();
    public List<BaseBean> categories = new ArrayList();
    /**
     * Selected option: 1 by default and after ll_dls is tapped, 2 after ll_hhr; loadFriendCost
     * sends it as "type".
     */
    private int type = 1;
    @BindView(R.id.btn_ask)
    Button btn_ask;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.et_cardid)
    EditText et_idcard;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_dls)
    TextView tv_dls;
    @BindView(R.id.tv_hhr)
    TextView tv_hhr;
    @BindView(R.id.tv_indicator1)
    TextView tv_indicator1;
    @BindView(R.id.tv_indicator2)
    TextView tv_indicator2;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_wrap)
    LinearLayout ll_wrap;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_cate)
    TextView tv_cate;
    /**
     * Kept as the builder; show and dismiss are called on it directly.
     */
    LoadingDialog.LoadingDialogBuilder loadingDialog;
    /**
     * brandId and cateId start at 0 and, with type, form the loadFriendCost query.
     */
    int brandId;
    int cateId;
    /**
     * Path of the chosen transfer screenshot; submit is refused while it is empty.
     */
    String transferImagePath;
    /**
     * imageId and friendCostId start at 0 and are sent as they stand by submitJoin.
     */
    int imageId;
    int friendCostId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_join;
    }

    @Override
    protected void initData() {
        // This only configures the builder. The dialog itself is shown once submit passes its
        // checks.
        this.loadingDialog = new LoadingDialog.LoadingDialogBuilder(getAttachActivity()).setMessage("正在上传...");
        loadData();
    }

    @Override
    protected void initListeners() {
        // btn_ask is registered as the main view and five fields are watched, but the listener's
        // result depends only on et_phone holding exactly 11 characters, so a 10-character number
        // returns false whatever the other fields contain.
        InputTextHelper.with(getAttachActivity()).addView(this.et_phone).addView(this.et_name).addView(this.et_idcard).addView(this.tv_brand).addView(this.tv_cate).setMain(this.btn_ask)
                .setListener(field -> this.et_phone.getText().toString().length() == 11).build();
    }

    @Override
    public boolean isNeedLogin() {
        return !super.isNeedLogin();
    }

    public static JoinFragment newInstance() {
        Bundle args = new Bundle();
        JoinFragment fragment = new JoinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @OnClick({R.id.btn_ask, R.id.tv_ysxy, R.id.ll_dls, R.id.ll_hhr, R.id.iv_photo, R.id.tv_brand, R.id.tv_cate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ask:
                // Checks run in order: a cached token, then a screenshot path, then the privacy
                // checkbox; the first that fails shows its toast and stops the submit.
                if (StringUtils.isEmpty(PrefsUtils.getCachedString(getAttachActivity(), "token"))) {
                    showToast("请先登录");
                    return;
                } else if (StringUtils.isEmpty(this.transferImagePath)) {
                    showToast("请上传转账截图");
                    return;
                } else if (!this.cb.isChecked()) {
                    showToast("请勾选隐私协议");
                    return;
                } else {
                    // The dialog is shown before the upload starts; JoinSubmitCallback dismisses
                    // it if the join request fails.
                    this.loadingDialog.show();
                    uploadImage(FileUtils.encodeImage(this.transferImagePath));
                    return;
                }
            case R.id.iv_photo:
                PhotoActivity.start(getAttachActivity(), new PhotoSelectedListener(this));
                return;
            case R.id.tv_brand:
                // Any earlier amount is cleared before a new brand or category is picked.
                this.tv_money.setText("");
                showPicker(this.tv_brand, this.brands);
                return;
            case R.id.tv_cate:
                this.tv_money.setText("");
                showPicker(this.tv_cate, this.categories);
                return;
            case R.id.tv_ysxy:
                Intent intent = new Intent(getAttachActivity(), WebViewActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                return;
            case R.id.ll_dls:
                // Switching option highlights the tapped label, shows its indicator and clears
                // brand, category and amount, because the amount query depends on type.
                this.tv_hhr.setTextColor(Color.parseColor("#333333"));
                this.tv_dls.setTextColor(Color.parseColor("#00873B"));
                this.tv_indicator1.setVisibility(View.VISIBLE);
                this.tv_indicator2.setVisibility(View.GONE);
                this.tv_brand.setText("");
                this.tv_cate.setText("");
                this.tv_money.setText("");
                this.type = 1;
                return;
            case R.id.ll_hhr:
                this.tv_dls.setTextColor(Color.parseColor("#333333"));
                this.tv_hhr.setTextColor(Color.parseColor("#00873B"));
                this.tv_indicator1.setVisibility(View.GONE);
                this.tv_indicator2.setVisibility(View.VISIBLE);
                this.tv_brand.setText("");
                this.tv_cate.setText("");
                this.tv_money.setText("");
                this.type = 2;
                return;
            default:
                return;
        }
    }

    /**
     * Each Editable is turned into a String by the "" + prefix, so an empty field is sent as an
     * empty string. JoinSubmitCallback handles the reply.
     */
    final void submitJoin() {
        String token = PrefsUtils.getCachedString(getAttachActivity(), "token");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> params = new HashMap<>();
        params.put("username", "" + this.et_name.getText());
        params.put("mobile", "" + this.et_phone.getText());
        params.put("identity", "" + this.et_idcard.getText());
        params.put("friendCostId", Integer.valueOf(this.friendCostId));
        params.put("image", Integer.valueOf(this.imageId));
        HttpUtils.post(ApiUrls.JOIN_URL, params, headers, new JoinSubmitCallback(this));
    }

    /**
     * Asks for the amount matching the current brandId, cateId and type. The params are logged as
     * JSON before the GET, and AmountResponseCallback handles the reply.
     */
    final void loadFriendCost() {
        String token = PrefsUtils.getCachedString(getAttachActivity(), "token");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> params = new HashMap<>();
        params.put("brand_id", Integer.valueOf(this.brandId));
        params.put("cate", Integer.valueOf(this.cateId));
        params.put("type", Integer.valueOf(this.type));
        Log.i("---res ", "friendCost: " + JSON.toJSONString(params));
        HttpUtils.getWithParams(ApiUrls.FRIEND_COST_URL, params, headers, new AmountResponseCallback(this));
    }

    /**
     * Brand and category requests are sent one after the other, each with its own callback and no
     * auth header.
     */
    private void loadData() {
        HttpUtils.get(ApiUrls.CATEGORY, new CategoryResponseCallback(this));
        HttpUtils.get(ApiUrls.BRAND_URL, new BrandResponseCallback(this));
    }

    /**
     * JOIN_URL serves both this status GET, with no query params, and the submit POST in
     * submitJoin.
     */
    private void loadJoinStatus() {
        String token = PrefsUtils.getCachedString(getAttachActivity(), "token");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        HttpUtils.getWithParams(ApiUrls.JOIN_URL, null, headers, new JoinStatusCallback(this));
    }

    /**
     * The dialog has no cancel button and is made non-cancelable, so the confirm button is its
     * only action.
     */
    final void showRejectDialog() {
        new ConfirmDialog.DialogBuilder(getAttachActivity()).setTitle("提示").setMessage("您的加盟审核未通过").setConfirm(getString(R.string.common_confirm)).setCancel(null).setCancelable(false).setListener(new RejectDialogListener(this)).show();
    }

    /**
     * Posts the encoded screenshot under "image" with the Bearer token; PicIdResponseCallback
     * handles the reply.
     */
    private void uploadImage(String imageStr) {
        String token = PrefsUtils.getCachedString(getAttachActivity(), "token");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> params = new HashMap<>();
        params.put("image", imageStr);
        HttpUtils.post(ApiUrls.UPLOAD_IMAGE_URL, params, headers, new PicIdResponseCallback(this));
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Status is fetched on every visibility rather than once, so the screen follows status
        // changes between visits.
        loadJoinStatus();
    }

    /**
     * Opens a non-cancelable item dialog for items, and the chosen item goes to a
     * DialogItemSelectListener bound to tv. A list of 11 items gets a 400 dp list; a list of 10
     * keeps the default height.
     */
    private void showPicker(TextView tv, List<BaseBean> items) {
        RecyclerView menu = new ItemSelectDialog.ItemSelectBuilder(getAttachActivity()).setItems(items).setCancelable(false).setItemSelectListener(new DialogItemSelectListener(this, tv)).show().findViewById(R.id.rv_menu_list);
        // Cap the list height when there are many entries
        if (items != null && items.size() > 10) {
            ViewGroup.LayoutParams lp = menu.getLayoutParams();
            lp.height = DensityUtils.dp2px(getAttachActivity(), 400.0f);
            menu.setLayoutParams(lp);
        }
    }
}
