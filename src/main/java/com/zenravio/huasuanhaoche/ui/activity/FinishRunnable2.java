package com.zenravio.huasuanhaoche.ui.activity;

/**
 * Closes the activity held by the owning AddressResponseCallback.
 */
class FinishRunnable2 implements Runnable {
    final AddressResponseCallback owner;
    FinishRunnable2(AddressResponseCallback owner) {this.owner = owner;}

    @Override
    public void run() {
        owner.activity.finish();
    }
}
