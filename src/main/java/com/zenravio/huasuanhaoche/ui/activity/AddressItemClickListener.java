/*
 * Turns a tap on an address row into a selection result when the address screen is in picking
 * mode; in any other mode the tap is ignored.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;

class AddressItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    final AddressActivity activity;

    AddressItemClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Only type 1 returns a result: the tapped address goes back as the data extra with result
        // code 2, and the screen closes.
        if (activity.type==1){
            Intent intent=new Intent();
            intent.putExtra("data",activity.addresses.get(position));
            activity.setResult(2,intent);
            activity.finish();
        }
    }
}
