/*
 * Runs on the UI thread with a parsed submission reply. Code 200 shows its msg as a toast and
 * finishes the activity; any other code keeps the activity open and shows msg in an error-type
 * ToastDialog.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.ui.dialog.ToastDialog;

class LeaveMessageResultTask implements Runnable {

    final LeaveMessageCallback owner;
    final JSONObject json;

    LeaveMessageResultTask(LeaveMessageCallback owner, JSONObject obj) {
        this.owner = owner;
        this.json = obj;
    }

    @Override
    public void run() {
        if (json.getInteger("code") == 200) {
            owner.activity.showToast(json.getString("msg"));
            owner.activity.finish();
        } else {
            new ToastDialog.ToastDialogBuilder(owner.activity)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(json.getString("msg")).show();
        }
    }
}
