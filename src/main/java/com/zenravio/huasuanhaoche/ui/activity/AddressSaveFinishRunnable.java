/*
 * Keeps its AddressSaveCallback reachable, and through it that callback's activity field, until
 * this runnable itself is released.
 */
package com.zenravio.huasuanhaoche.ui.activity;

/**
 * When run, closes the activity held by the given AddressSaveCallback.
 */
class AddressSaveFinishRunnable implements Runnable {
    final AddressSaveCallback holder;
    AddressSaveFinishRunnable(AddressSaveCallback s){
        this.holder=s;
    }
    @Override
    public void run() {
        holder.activity.finish();
    }
}
