/*
 * Opens PayOfflineActivity for the tapped row's order, passing flag 2 and the order id as
 * "order_id".
 */
package app.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter.OnItemClickListener;
import com.zenravio.huasuanhaoche.ui.activity.PayOfflineActivity;

class OpenPayOfflineListener implements OnItemClickListener {
    final OrderListFragment fragment;

    OpenPayOfflineListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(fragment.getAttachActivity(), PayOfflineActivity.class);
        // The id is turned into text here, so it arrives as a String extra rather than a number,
        // and the position must index the same orders list the adapter shows.
        intent.putExtra("order_id", "" + fragment.orders.get(position).getId());
        intent.putExtra("flag", 2);
        fragment.startActivity(intent);
    }
}
