/*
 * Removes DeleteAddressCallback's bean from its activity's addresses list, then redraws that
 * activity's adapter.
 */
package com.zenravio.huasuanhaoche.ui.activity;

class RemoveItemTask implements Runnable {
    final DeleteAddressCallback target;

    RemoveItemTask(DeleteAddressCallback target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.activity.addresses.remove(target.bean);
        target.activity.adapter.notifyDataSetChanged();
    }
}
