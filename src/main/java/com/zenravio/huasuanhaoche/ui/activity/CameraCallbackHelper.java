/*
 * Offers a static entry that accepts a camera listener and performs no action.
 */
package com.zenravio.huasuanhaoche.ui.activity;

public final class CameraCallbackHelper {
    public static void onCameraCallback(CameraActivity.OnCameraListener listener) {
    }
}
