/*
 * Posted to the UI thread by SaveImageTask once saveBitmap reports success; it shows a short toast
 * with the builder's context.
 */
package com.zenravio.huasuanhaoche.ui.dialog;

import android.widget.Toast;

class SaveToAlbumToast implements Runnable {

    final SaveImageTask task;

    SaveToAlbumToast(SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.builder.getContext(), "已保存至相册", Toast.LENGTH_SHORT).show();
    }
}
