/*
 * Opens MyBillActivity when a row of the fragment's anjieList is tapped, and passes that row's id
 * as the "id" extra. The adapter position indexes anjieList directly, so the adapter must be
 * showing that same list.
 */
package app.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;
import com.zenravio.huasuanhaoche.ui.activity.MyBillActivity;

class AnjieItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    final AnjieFragment fragment;

    AnjieItemClickListener(AnjieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(fragment.getAttachActivity(), MyBillActivity.class);
        intent.putExtra("id", fragment.anjieList.get(position).getId());
        fragment.startActivity(intent);
    }
}
