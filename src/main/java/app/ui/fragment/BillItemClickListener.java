/*
 * Opens HuankuanActivity when a row of billList is tapped, and passes the bill's id, its periods,
 * its amount and the fragment's orderId as extras. For the amount, "1234.50" is sent as "1234",
 * and "800" stays "800".
 */
package app.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;
import com.zenravio.huasuanhaoche.entity.BillBean;
import com.zenravio.huasuanhaoche.ui.activity.HuankuanActivity;

class BillItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    final AnjieFragment fragment;

    BillItemClickListener(AnjieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // The adapter position indexes billList directly, so the adapter must be bound to that
        // list.
        BillBean billBean = fragment.billList.get(position);
        Intent intent = new Intent(fragment.getAttachActivity(), HuankuanActivity.class);
        intent.putExtra("id", billBean.getId());
        // orderId is read from the fragment at tap time, not when the listener is built.
        intent.putExtra("order_id", fragment.orderId);
        intent.putExtra("periods", billBean.getPeriods());
        // Integer part of the amount, which may have no decimal point
        intent.putExtra("price", billBean.getAmount().split("\\.")[0]);
        fragment.startActivity(intent);
    }
}
