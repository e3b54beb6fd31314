package app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;

/**
 * Applies a category filter picked from the dropdown, then reloads the goods. It mirrors the brand
 * picker.
 */
class CateItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    final CateListUpdater owner;

    CateItemClickListener(CateListUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        owner.fragment.fragment.cb_type.setChecked(false);
        owner.fragment.fragment.ll.setVisibility(View.VISIBLE);
        // The selected index is kept next to cateId.
        owner.fragment.fragment.cateSelected = position;
        owner.fragment.fragment.tv2.setText(owner.fragment.fragment.cateList.get(position).getName());
        owner.fragment.fragment.tv2.setVisibility(View.VISIBLE);
        owner.fragment.fragment.cateId = owner.fragment.fragment.cateList.get(position).getId();
        owner.fragment.fragment.rv_catelist.setVisibility(View.GONE);
        // A filter change restarts paging at page 1 before the reload.
        owner.fragment.fragment.page = 1;
        owner.fragment.fragment.loadGoods();
    }
}
