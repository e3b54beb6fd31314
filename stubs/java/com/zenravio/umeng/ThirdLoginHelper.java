package com.zenravio.umeng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Stand-in for the app's sign-in and share entry point (com.zenravio.umeng.ThirdLoginHelper, over
 * a service this machine lacks): sign-in goes to UmengAuth, sharing to ShareManager.
 */
public final class ThirdLoginHelper {

    private ThirdLoginHelper() {
    }

    public static void login(Activity activity, Platform platform, UmengAuth.AuthListener listener) {
        UmengAuth.login(platform, listener);
    }

    /**
     * Shares text and image to platform.
     */
    public static void share(Activity activity, Platform platform, String text, Bitmap image,
                             ShareManager.ShareListener listener) {
        ShareManager.ShareData data = new ShareManager.ShareData(activity);
        data.setContent(text);
        data.setImage(image);
        ShareManager.share(platform, data, listener);
    }

    /**
     * The screens hand every activity result here; the stand-in's sign-in and share finish without
     * another screen, so no result belongs to them.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
