/*
 * Runs the invite screen. It shows the invite code from the code extra and requests share info
 * with the cached token. It offers copying the code, copying the share link and sharing the
 * poster. The package-visible fields posterUrl, posterBitmap and shareUrl stay null until
 * assigned, and each button checks its own field before acting. The title bar's right button opens
 * the web page screen with type 6.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import toast.widget.util.ToastUtils;
import app.common.base.config.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.ui.dialog.ShareImageDialogs;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class InviteFriendActivity extends MyActivity {
    @BindView(R.id.tv_myCode)
    TextView tv_code;
    @BindView(R.id.iv_poster)
    ImageView iv_poster;
    /**
     * Given to the share dialog as the link that goes with the poster bitmap.
     */
    String posterUrl;
    Bitmap posterBitmap;
    private String inviteCode;
    /**
     * Fetched in initData and used by both copy buttons, so initData must run before any copy
     * click.
     */
    private ClipboardManager clipboard;
    private void loadPosterUrl(){
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization","Bearer "+PrefsUtils.getCachedString(this,"token"));
        Map<String, Object> params = new HashMap<>();
        params.put("device","android");
        // Share info is requested with device set to android and the cached token as a Bearer
        // header.
        HttpUtils.getWithParams(ApiUrls.SHARE_INFO,params,headers,new InviteFriendInfoCallback(this));
    }

    // Package-level access to downloadBitmap for the request callbacks.
    static Bitmap fetchBitmap(String url) {
        return downloadBitmap(url);
    }

    /**
     * Downloads and decodes an image with blocking I/O, so it must run off the main thread. It
     * returns null for a malformed URL, a failed connection or read, or data BitmapFactory cannot
     * decode.
     */
    private static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        URL imageUrl = null;
        try {
            imageUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return bitmap;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) imageUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();

        }

        return bitmap;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        inviteCode=getIntent().getStringExtra("code");
        tv_code.setText(inviteCode);
        loadPosterUrl();
        clipboard=(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }
    String shareUrl;

    @OnClick({R.id.tv_share,R.id.tv_copy,R.id.tv_copyUrl})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_copy:
                // Copies the code taken from the intent, and a toast confirms the copy.
                ClipData clipData=ClipData.newPlainText("Label",inviteCode);
                clipboard.setPrimaryClip(clipData);
                ToastUtils.show(R.string.share_platform_copy_hint);
                break;
            case R.id.tv_share:
                // Sharing does nothing until posterBitmap has been assigned.
                if (posterBitmap!=null){
                    new ShareImageDialogs.ShareImageBuilder(this)
                            .setCancelable(false)
                            .setImage(posterBitmap)
                            .setLink(posterUrl)
                            .setShareListener(new InviteFriendShareListener(this))
                            .show();
                }
                break;
            case R.id.tv_copyUrl:
                // The link is copied only when shareUrl is non-empty; otherwise a toast prompt is
                // shown instead.
                if (StringUtils.isNotEmpty(shareUrl)){
                    ClipData clipData1=ClipData.newPlainText("Label",shareUrl);
                    clipboard.setPrimaryClip(clipData1);
                    ToastUtils.show(R.string.share_platform_copy_hint);
                }else {
                    showToast("暂无链接");
                }
                break;
        }
    }

    @Override
    public void onRightClick(View v) {
        Intent intent=new Intent(this,WebViewActivity.class);
        intent.putExtra("type",6);
        startActivity(intent);
    }
}
