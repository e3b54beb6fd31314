/*
 * Drives the profile screen: it fetches data, then routes taps on its header, menu rows and icons
 * to other screens. initData sends one request with no Authorization header, and every onResume
 * sends the user-info request with the cached Bearer token; both responses go to callback objects
 * holding this fragment. onClick first checks isLogin: while it is false, any listed tap clears
 * the stored token and opens login, and only when it is true does the switch on view id run. The
 * order and anjie rows read their own label text to decide which type to pass on.
 */
package app.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.common.base.config.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.aop.SingleClick;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zenravio.huasuanhaoche.entity.UserInfoBean;
import com.zenravio.huasuanhaoche.ui.activity.AccountActivity;
import com.zenravio.huasuanhaoche.ui.activity.AnjieActivity;
import com.zenravio.huasuanhaoche.ui.activity.FansActivity;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.InviteFriendActivity;
import com.zenravio.huasuanhaoche.ui.activity.LoginActivity;
import com.zenravio.huasuanhaoche.ui.activity.MyKaquanActivity;
import com.zenravio.huasuanhaoche.ui.activity.MyStockActivity;
import com.zenravio.huasuanhaoche.ui.activity.NewsActivity;
import com.zenravio.huasuanhaoche.ui.activity.NomalQuestionActivity;
import com.zenravio.huasuanhaoche.ui.activity.OrderActivity;
import com.zenravio.huasuanhaoche.ui.activity.SettingActivity;
import com.zenravio.huasuanhaoche.ui.activity.WebViewActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import toast.widget.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment {

    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.iv_mine_avatar)
    ImageView iv_photo;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.tv_mine_code)
    TextView tv_code;
    @BindView(R.id.tv_mine_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.tv_user_income)
    TextView tv_user_income;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_anjie)
    TextView tv_anjie;
    @BindView(R.id.tv_friend_income)
    TextView tv_friend_income;
    @BindView(R.id.tv_agent_income)
    TextView tv_agent_income;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_yaoqing)
    TextView tv_yaoqing;

    /**
     * Dereferenced without a null check by the copy and invite cases, so it has to be set before
     * isLogin becomes true.
     */
    UserInfoBean userInfo;
    /**
     * Defaults to false, so until something sets it every tap is handled as logged out.
     */
    boolean isLogin;
    String hotline;

    /**
     * Attaches an empty Bundle so getArguments() returns non-null even though no arguments are
     * stored.
     */
    public static MineFragment newInstance() {
        Bundle bundle = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadUserInfo() {
        // Sent with no header or parameters, so it does not depend on the stored token.
        HttpUtils.get(ApiUrls.QUHUO_ADDRESS,new QuhuoAddressCallback(this));
    }

    private void loadAgentInfo() {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", "Bearer " + PrefsUtils.getCachedString(getAttachActivity(), "token"));
        // Passes null for the parameter map and only the Authorization header.
        HttpUtils.getWithParams(ApiUrls.USER_INFO, null, header, new UserInfoCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        // Only the request without a header runs here. The token-bearing request runs from onResume().
        loadUserInfo();
    }

    @Override
    protected void initImmersion() {
        ImmersionBar.setTitleBar(getAttachActivity(), mToolbar);
    }

    @Override
    public boolean isLazyLoadEnabled() {
        // Returns the opposite of whatever the base class reports.
        return !super.isLazyLoadEnabled();
    }

    @Override
    @SingleClick
    @OnClick({R.id.tv_mine_nickname, R.id.iv_go, R.id.iv_ad, R.id.ll_order, R.id.ll_anjie, R.id.ll_fans,
            R.id.ll_invite, R.id.ll_kaquan, R.id.setting_about, R.id.setting_gcxy, R.id.setting_question,
            R.id.setting_set, R.id.iv_kefu, R.id.iv_xiaoxi, R.id.btn_withdraw, R.id.iv_copy})
    public void onClick(View view) {
        // All sixteen bound ids pass through this check; a logged-out tap on any of them removes
        // the token and opens LoginActivity instead of its own action.
        if (!isLogin) {
            PrefsUtils.remove(getAttachActivity(), "token");
            startActivity(LoginActivity.class);
        } else {
            switch (view.getId()) {
                case R.id.iv_copy:
                    // Copies the user's code as plain text under the label "label", then shows a
                    // confirmation toast.
                    ClipboardManager cmb = getSystemService(ClipboardManager.class);
                    ClipData clip = ClipData.newPlainText("label", userInfo.getCode());
                    cmb.setPrimaryClip(clip);
                    ToastUtils.show(R.string.share_platform_copy_hint);
                    break;
                case R.id.iv_xiaoxi:
                    startActivity(NewsActivity.class);
                    break;
                case R.id.ll_order:
                    Intent intentOrder = new Intent(getAttachActivity(), OrderActivity.class);
                    // The screen's type comes from the label text: the first string sends type 0,
                    // the second type 1, and any other text sends no type extra at all.
                    if (tv_order.getText().equals("我的订单")) {
                        intentOrder.putExtra("type", 0);
                    } else if (tv_order.getText().equals("团队订单")) {
                        intentOrder.putExtra("type", 1);
                    }
                    startActivity(intentOrder);
                    break;
                case R.id.ll_anjie:
                    Intent intentAnjie = new Intent(getAttachActivity(), AnjieActivity.class);
                    // Same label-driven choice as the order row, checked against tv_anjie's text.
                    if (tv_anjie.getText().equals("我的按揭")) {
                        intentAnjie.putExtra("type", 0);
                    } else if (tv_anjie.getText().equals("团队按揭")) {
                        intentAnjie.putExtra("type", 1);
                    }
                    startActivity(intentAnjie);
                    break;
                case R.id.iv_ad:
                    startActivity(MyStockActivity.class);
                    break;
                case R.id.ll_kaquan:
                    startActivity(MyKaquanActivity.class);
                    break;
                case R.id.ll_fans:
                    startActivity(FansActivity.class);
                    break;
                case R.id.ll_invite:
                    Intent intent_invite = new Intent(getAttachActivity(), InviteFriendActivity.class);
                    intent_invite.putExtra("code", userInfo.getCode());
                    startActivity(intent_invite);
                    break;
                case R.id.setting_set:
                    startActivity(new Intent(getAttachActivity(), SettingActivity.class));
                    break;
                case R.id.iv_kefu:
                    // Builds the contact dialog anew on each tap; each of its three buttons gets a
                    // listener holding this fragment.
                    new BaseDialog.DialogBuilder<>(getAttachActivity())
                            .setContentView(R.layout.dialog_kefu)
                            .setOnClickListener(R.id.iv_cancel, new DismissClickListener(this))
                            .setOnClickListener(R.id.tv_call, new ServiceHotlineClickListener(this))
                            .setOnClickListener(R.id.tv_msg, new LeaveMessageClickListener(this))
                            .show();
                    break;
                case R.id.btn_withdraw:
                    startActivity(AccountActivity.class);
                    break;
                // Casts the host to HomeActivity, so this fragment must be attached to one; it
                // moves the pager to page 2 and selects home_message in the bottom navigation so
                // both show the same place.
                case R.id.iv_go:
                    ((HomeActivity) getAttachActivity()).mViewPager.setCurrentItem(2);
                    ((HomeActivity) getAttachActivity()).mBottomNavigationView.setSelectedItemId(R.id.home_message);
                    break;
                case R.id.setting_gcxy:
                    // Both web rows open WebViewActivity, told apart by type: 2 here, 1 for the
                    // about row.
                    Intent intent = new Intent(getAttachActivity(), WebViewActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    break;
                case R.id.setting_about:
                    Intent intent_about = new Intent(getAttachActivity(), WebViewActivity.class);
                    intent_about.putExtra("type", 1);
                    startActivity(intent_about);
                    break;
                case R.id.setting_question:
                    startActivity(NomalQuestionActivity.class);
                    break;
                // tv_mine_nickname is bound but has no case, so a logged-in tap on it does
                // nothing.
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user-info request runs after the base call on every onResume(), not only once.
        loadAgentInfo();
    }
}
