/*
 * Stores a bitmap through MediaStore.insertImage and reports success as a boolean.
 */
package com.zenravio.huasuanhaoche.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class ImageUtils {

    /**
     * Saves bitmap into the phone's album (MediaStore). False when bitmap is null or it can't be
     * stored.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        // Titled by the current time in milliseconds, so two saves in the same millisecond share a
        // title.
        String title = "IMG_" + System.currentTimeMillis();
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null) != null;
    }
}
