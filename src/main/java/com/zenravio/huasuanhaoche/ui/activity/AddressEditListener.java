/*
 * Opens the address edit screen for a tapped row, passing that row's entry from the activity's
 * address list along with a type extra of 1.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;

class AddressEditListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    final AddressActivity activity;

    AddressEditListener(AddressActivity addressActivity) {
        this.activity = addressActivity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        // The position indexes the activity's addresses list directly, so it must match the
        // adapter's row order.
        Intent intent = new Intent(this.activity, AddEditAddressActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("data", this.activity.addresses.get(position));
        this.activity.startActivity(intent);
    }
}
