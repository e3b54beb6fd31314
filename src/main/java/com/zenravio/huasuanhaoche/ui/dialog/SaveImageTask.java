package com.zenravio.huasuanhaoche.ui.dialog;

import com.zenravio.huasuanhaoche.utils.ImageUtils;

/**
 * Runs on a worker thread because it downloads over the network. The image comes from the URL
 * given to setUrl, not setImageUrl.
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
                ShareImageDialogs.downloadBitmap(builder.shareInfo.getUrl()))) {
            // The toast appears only when saveBitmap reports success. Failures are silent.
            builder.getActivity().runOnUiThread(new SaveToAlbumToast(this));
        }
    }
}
