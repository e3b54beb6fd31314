/*
 * An item click listener for OrderListFragment whose onItemClick has an empty body, so tapping a
 * row changes nothing; the fragment reference it stores is never read.
 */
package app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter.OnItemClickListener;

//点击不做处理
class EmptyItemClickListener implements OnItemClickListener{
    final OrderListFragment fragment;

    EmptyItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
    }
}
