/*
 * Launch screen that holds its image for two seconds, then branches on the boolean "first" in the
 * "first" preferences file. While that flag is false, a non-cancelable dialog shows the agreement
 * text with both titles red and clickable, and SplashDialogCallback handles its buttons. When the
 * flag is true, storage read and write permissions are requested and StoragePermissionCallback
 * handles the outcome. The editor is opened in initData, and nothing in this class writes the
 * flag.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.hjq.permissions.XXPermissions;
import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.ui.dialog.MessageDialog;

public class SplashActivity extends MyActivity implements Animation.AnimationListener {

    @BindView(R.id.iv)
    ImageView iv;

    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    final void requestPermissions() {
        XXPermissions.with(this)
                .constantRequest()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new StoragePermissionCallback(this));
    }

    @Override
    protected void initData() {
        prefs = this.getSharedPreferences("first", MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    protected void initView() {
        // A splash started on top of an existing task closes at once instead of running the flow
        // over the running app.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        getStatusBarConfig().fullScreen(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).transparentNavigationBar().init();
        //透明渐变动画，依次为：初始透明度、结束透明度
        AlphaAnimation am = new AlphaAnimation(1.0f, 1.0f);
        am.setDuration(2000);    //动画时间
        am.setAnimationListener(this);
        iv.startAnimation(am);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A missing key reads as false, so a fresh install takes the dialog branch.
        if (!prefs.getBoolean("first", false)) {
            String text = "请你务必审慎阅读，充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、表更、删除个人信息并管理你的授权。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
            // Offsets of the two bracketed titles; each span below covers the title's length from
            // there.
            int user = text.indexOf("《用户协议》");
            int policy = text.indexOf("《隐私政策》");
            SpannableString spanStr = new SpannableString(text);
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), user, user + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//需要变色的文字
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), policy, policy + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//需要变色的文字
            // The agreement title gets WebViewLinkSpan and the policy title gets
            // AgreementClickSpan; both receive this activity.
            spanStr.setSpan(new WebViewLinkSpan(this), user, user + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(new AgreementClickSpan(this), policy, policy + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            BaseDialog dialog = new MessageDialog.DialogBuilder(this)
                    .setTitle("用户协议和隐私政策")
                    .setMessage(spanStr)
                    .setConfirm("同意")
                    .setCancel("暂不使用")
                    .setCancelable(false)
                    .setListener(new SplashDialogCallback(this))
                    .show();
            // Looked up after show(), when the dialog's content view exists.
            TextView message = dialog.findViewById(R.id.tv_message_message);
            message.setHighlightColor(Color.TRANSPARENT);   //设置点击后的颜色为透明
            message.setMovementMethod(LinkMovementMethod.getInstance());  //开始响应点击事件
        } else {
            requestPermissions();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
