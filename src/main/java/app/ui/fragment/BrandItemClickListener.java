/*
 * Handles a tap in the shop fragment's brand list. It records the chosen brand's position and id,
 * shows its name in the filter bar, unchecks the brand toggle and hides the list. It then reloads
 * the goods.
 */
package app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;

class BrandItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    final ShopFragment fragment;

    BrandItemClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        fragment.cb_brand.setChecked(false);
        fragment.filterLayout.setVisibility(View.VISIBLE);
        fragment.brandSelected = position;
        fragment.tv1.setText(fragment.brandList.get(position).getName());
        fragment.tv1.setVisibility(View.VISIBLE);
        fragment.brandId = fragment.brandList.get(position).getId();
        fragment.rv_brandlist.setVisibility(View.GONE);
        // Reset to 1 so that loadGoods starts the filtered list from its first page.
        fragment.page = 1;
        fragment.loadGoods();
    }
}
