/*
 * Opens OrderDetailActivity for the tapped order, passing its id as "id". Only an order with
 * status 1 also gets flag 1; every other status is sent with no flag. The position indexes the
 * fragment's orders list, so that list must match the adapter's rows.
 */
package app.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter.OnItemClickListener;
import com.zenravio.huasuanhaoche.ui.activity.OrderDetailActivity;

class OpenOrderDetailListener implements OnItemClickListener {
    final OrderListFragment fragment;

    OpenOrderDetailListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(fragment.getAttachActivity(), OrderDetailActivity.class);
        intent.putExtra("id", fragment.orders.get(position).getId());
        if (fragment.orders.get(position).getStatus()==1){
            intent.putExtra("flag",1);
        }

        fragment.startActivity(intent);
    }
}
