/*
 * Handles a tap in the shop fragment's category list, reaching the fragment through its
 * CateListUpdater owner and that owner's callback. It records the chosen category's position and
 * id, shows its name in the filter bar, hides the list and unchecks the category toggle. It then
 * reloads the goods from page 1.
 */
package app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;

class CateItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    final CateListUpdater owner;

    CateItemClickListener(CateListUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        owner.callback.fragment.cb_type.setChecked(false);
        owner.callback.fragment.filterLayout.setVisibility(View.VISIBLE);
        owner.callback.fragment.cateSelected = position;
        owner.callback.fragment.tv2.setText(owner.callback.fragment.cateList.get(position).getName());
        owner.callback.fragment.tv2.setVisibility(View.VISIBLE);
        owner.callback.fragment.cateId = owner.callback.fragment.cateList.get(position).getId();
        owner.callback.fragment.rv_catelist.setVisibility(View.GONE);
        owner.callback.fragment.page = 1;
        owner.callback.fragment.loadGoods();
    }
}
