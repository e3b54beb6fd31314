/*
 * Marks the tapped address as selected and every other address as unselected, redraws the list,
 * then hands the chosen entry back to the activity through selectAddress.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;
import com.zenravio.huasuanhaoche.entity.AddressBean;

class AddressSelectListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    final AddressActivity activity;

    AddressSelectListener(AddressActivity addressActivity) {
        this.activity = addressActivity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        // Status 1 goes to the tapped row and 2 to all the others; with three rows and position 1,
        // the statuses become 2, 1, 2.
        for (int i = 0; i < this.activity.addresses.size(); i++) {
            AddressBean addressBean = this.activity.addresses.get(i);
            if (i == position) {
                addressBean.setStatus(1);
            } else {
                addressBean.setStatus(2);
            }
            this.activity.addresses.set(i, addressBean);
        }
        // A full refresh is needed because any row's status may have changed, not only the tapped
        // one.
        this.activity.adapter.notifyDataSetChanged();
        this.activity.selectAddress(this.activity.addresses.get(position));
    }
}
