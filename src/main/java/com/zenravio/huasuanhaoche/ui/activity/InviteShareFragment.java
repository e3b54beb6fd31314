/*
 * Runs the invite screen: initData shows the argument title on the title bar and requests the
 * invite info with the cached token, and the reply goes to InviteShareInfoCallback, which is given
 * this fragment. The click handlers read inviteCode, shareContent, shareImageUrl and shareBitmap,
 * which are null until set. Taps copy the invite code or the share text to the clipboard, or open
 * the poster share dialog, and the right title opens ApplyDlsActivity.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import toast.widget.util.ToastUtils;

import app.common.base.config.ApiUrls;

import com.hjq.bar.TitleBar;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseFragment;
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

/**
 * Loads invite data on init and offers copy and poster-share actions.
 */
public class InviteShareFragment extends BaseFragment {

  @butterknife.BindView(R.id.iv_poster)
  ImageView iv_poster;
  @butterknife.BindView(R.id.titleBar)
  TitleBar titleBar;
  @butterknife.BindView(R.id.tv_myCode)
  TextView tv_code;

  /**
   * Poster image; null until fetched, and tv_share ignores taps while it is null.
   */
  Bitmap shareBitmap;
  /**
   * Text that tv_copyUrl puts on the clipboard.
   */
  String shareContent;
  /**
   * Link passed to the share dialog together with the poster.
   */
  String shareImageUrl;
  String inviteCode;


  /**
   * Sends the token cached under "token" as a Bearer Authorization header and device=android as a
   * parameter, then returns at once; the reply arrives in InviteShareInfoCallback.
   */
  private void loadInviteData() {
    HashMap<String, String> headers = new HashMap<>();
    headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(getActivity(), "token"));
    HashMap<String, Object> pageParams = new HashMap<>();
    pageParams.put("device", "android");
    HttpUtils.getWithParams(ApiUrls.INVITE_SHARE_INFO, pageParams, headers, new InviteShareInfoCallback(this));
  }

  /**
   * The title travels in the arguments bundle under "text" and is applied to the title bar in
   * initData.
   */
  public static InviteShareFragment newInstance(String title) {
    Bundle bundle = new Bundle();
    bundle.putString("text", title);

    InviteShareFragment fragment = new InviteShareFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_invite_friend;
  }

  /**
   * Blocking network call, so it must run off the UI thread. Returns null for a malformed URL, an
   * I/O error, or data BitmapFactory cannot decode.
   */
  static Bitmap downloadBitmap(String url) {
    // Each failure below is logged with printStackTrace rather than thrown.
    URL myFileUrl = null;
    Bitmap bitmap = null;
    try {
      myFileUrl = new URL(url);
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    // A malformed URL has already been logged, and no connection is attempted.
    if (myFileUrl == null) {
      return bitmap;
    }
    try {
      HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
      conn.setDoInput(true);
      conn.connect();
      InputStream inputStream = conn.getInputStream();
      bitmap = BitmapFactory.decodeStream(inputStream);
      inputStream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  @Override
  protected void initData() {
    // Arguments are absent when the fragment is created without newInstance; the title is then
    // left as it is.
    Bundle bundle = getArguments();
    if (bundle != null) {
      String text = bundle.getString("text");
      titleBar.setRightTitle(text);
    }
    // Runs even without arguments, so the invite data always loads.
    loadInviteData();
  }

  @Override
  protected void initViews() {
    // Passing null clears any left icon the layout sets.
    titleBar.setLeftIcon((Drawable) null);
  }

  @Override
  public boolean isStatusBarEnabled() {
    // Returns the opposite of the base class value for this screen.
    return !super.isStatusBarEnabled();
  }

  /**
   * Butter Knife sends taps on tv_copyUrl, tv_copy and tv_share here, and the switch tells them
   * apart by view id.
   */
  @Override
  @butterknife.OnClick({R.id.tv_copyUrl, R.id.tv_copy, R.id.tv_share})
  public void onClick(View view) {
    switch (view.getId()) {

      // Copies the invite code as plain text labelled "url", then shows the shared copy hint.
      case R.id.tv_copy:
        // 复制邀请码
        ClipboardManager clipboard1 = getSystemService(ClipboardManager.class);
        //创建ClipData对象
        ClipData clip1 = ClipData.newPlainText("url", inviteCode);
        //添加ClipData对象到剪切板中
        clipboard1.setPrimaryClip(clip1);
        ToastUtils.show(R.string.share_platform_copy_hint);
        break;

      case R.id.tv_copyUrl:
        // 复制分享内容
        if (StringUtils.isNotEmpty(shareContent)) {
          ClipboardManager clipboard = getSystemService(ClipboardManager.class);
          ClipData clip = ClipData.newPlainText("url", shareContent);
          clipboard.setPrimaryClip(clip);
          ToastUtils.show(R.string.share_platform_copy_hint);
        }
        break;

        // 分享海报图片
      case R.id.tv_share:
        // The share dialog opens only once the poster bitmap has downloaded; before that the tap
        // does nothing.
        if (shareBitmap != null) {
          // The dialog is not cancelable, so only its own controls close it; SharePlatformListener
          // is given this fragment.
          ShareImageDialogs.ShareImageBuilder shareImagedialog = new ShareImageDialogs.ShareImageBuilder(getActivity());
          shareImagedialog.setCancelable(false);
          shareImagedialog.setImage(shareBitmap).setLink(shareImageUrl).setShareListener(new SharePlatformListener(this)).show();
        }
        break;
      default:
        break;
    }
  }

  /**
   * The right title, filled from the arguments in initData, opens ApplyDlsActivity.
   */
  @Override
  public void onRightClick(View view) {
    startActivity(ApplyDlsActivity.class);
  }
}
