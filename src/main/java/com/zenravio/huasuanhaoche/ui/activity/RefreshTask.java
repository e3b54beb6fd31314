/*
 * Tells the owning callback's activity that its question adapter's data changed, so the list
 * redraws.
 */
package com.zenravio.huasuanhaoche.ui.activity;

class RefreshTask implements Runnable {
    final NomalQuestionCallback owner;

    RefreshTask(NomalQuestionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.questionAdapter.notifyDataSetChanged();
    }
}
