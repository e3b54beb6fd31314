/*
 * Long-pressing an address row opens a confirmation dialog that cannot be cancelled. The pressed
 * row's position goes into AddressDeleteCallback, which handles the user's choice for the same
 * AddressActivity.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.dialog.ConfirmDialog;

/**
 * 删除列表项的长按监听器。
 */
class AddressDeleteListener implements BaseRecyclerViewAdapter.OnItemLongClickListener {
    final AddressActivity activity;

    AddressDeleteListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
        // The position is captured when the row is pressed, so the callback gets that row's index
        // even though the answer comes later.
        new ConfirmDialog.DialogBuilder(activity)
                .setTitle("提示")
                .setMessage("确定删除？")
                .setConfirm(activity.getString(R.string.common_confirm))
                .setCancel(activity.getString(R.string.common_cancel))
                .setCancelable(false).setListener(new AddressDeleteCallback(this, position))
                .show();
        return false;
    }
}
