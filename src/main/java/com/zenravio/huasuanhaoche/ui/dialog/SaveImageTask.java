package com.zenravio.huasuanhaoche.ui.dialog;

import com.zenravio.huasuanhaoche.utils.ImageUtils;

/**
 * Runs on a worker thread because it writes a file. The image is the bitmap given to setImage,
 * else the one downloaded from setImageUrl.
 */
class SaveImageTask implements Runnable {

    final ShareImageDialogs.ShareImageBuilder builder;

    SaveImageTask(ShareImageDialogs.ShareImageBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        if (ImageUtils.saveBitmap(
                builder.getContext(),
                builder.image != null ? builder.image : ShareImageDialogs.downloadBitmap(builder.imageUrl))) {
            // The toast appears only when saveBitmap reports success. Failures are silent.
            builder.getActivity().runOnUiThread(new SaveToAlbumToast(this));
        }
    }
}
