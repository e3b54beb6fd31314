/*
 * Reaches the activity through its owner's activity field rather than holding it, so the callback
 * object must stay alive while this runnable waits to run.
 */
package com.zenravio.huasuanhaoche.ui.activity;

/**
 * Closes the activity held by the owning AddressUpdateCallback.
 */
class AddressUpdateFinishRunnable implements Runnable {
    final AddressUpdateCallback owner;
    AddressUpdateFinishRunnable(AddressUpdateCallback owner) {this.owner = owner;}

    @Override
    public void run() {
        owner.activity.finish();
    }
}
