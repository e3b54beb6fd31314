package com.zenravio.huasuanhaoche.ui.activity;

/**
 * When run, closes the activity held by the given AddressSaveCallback.
 */
class FinishRunnable implements Runnable {
    final AddressSaveCallback holder;
    FinishRunnable(AddressSaveCallback s){
        this.holder=s;
    }
    @Override
    public void run() {
        holder.activity.finish();
    }
}
