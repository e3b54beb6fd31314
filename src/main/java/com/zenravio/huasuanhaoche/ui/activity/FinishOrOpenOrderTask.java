/*
 * Dismisses the loading dialog of the activity reached through holder.owner. It then finishes that
 * activity when its flag is 1, and opens OrderActivity for any other flag.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;

class FinishOrOpenOrderTask implements Runnable {
    final UploadInfoRunnable holder;

    FinishOrOpenOrderTask(UploadInfoRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.owner.activity.loadingDialog.dismiss();
        if (holder.owner.activity.flag == 1) {
            holder.owner.activity.finish();
        } else {
            Intent intent = new Intent(holder.owner.activity, OrderActivity.class);
            // If an OrderActivity is already in the task, the activities above it are closed
            // instead of a new copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            holder.owner.activity.startActivity(intent);
        }
    }
}
