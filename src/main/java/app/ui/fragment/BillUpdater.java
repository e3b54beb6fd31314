/*
 * Applies one bill page on the main thread. It appends BillCallback's parsed list to billList,
 * advances page, and reads total_page from the response JSON it was handed.
 */
package app.ui.fragment;

import com.alibaba.fastjson.JSONObject;

class BillUpdater implements Runnable {
    final BillCallback owner;
    final JSONObject json;

    BillUpdater( BillCallback callback, JSONObject object) {
        this.owner = callback;
        this.json = object;
    }

    @Override
    public void run() {
        this.owner.owner.billList.addAll(this.owner.list);
        ++this.owner.owner.page;
        this.owner.owner.totalCount = this.json.getJSONObject("data").getInteger("total_page");
        // Empty or content depends on the accumulated billList, so a later empty page keeps
        // earlier bills visible.
        if (this.owner.owner.billList.size() == 0) {
            this.owner.owner.showEmpty();
        } else {
            this.owner.owner.showContent();
        }

        this.owner.owner.billAdapter.notifyDataSetChanged();
        if (this.owner.owner.loadingDialog.isShowing()) {
            this.owner.owner.loadingDialog.dismiss();
        }

    }
}
