/*
 * Applies a tapped price range as the shop filter. It closes the price dropdown, shows the filter
 * bar with the range's name in tv3, and records priceSelected and priceId. It then reloads goods
 * from page 1.
 */
package app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;
import com.zenravio.huasuanhaoche.entity.BaseBean;

class PriceItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    final PriceListUpdater updater;

    PriceItemClickListener(PriceListUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // If cb_price was checked, unchecking it re-enters ShopFragment.onCheckedChanged, which
        // also hides rv_price.
        updater.callback.fragment.cb_price.setChecked(false);
        updater.callback.fragment.filterLayout.setVisibility(View.VISIBLE);
        updater.callback.fragment.priceSelected = position;
        updater.callback.fragment.tv3.setText(updater.callback.fragment.priceList.get(position).getName());
        updater.callback.fragment.priceId = updater.callback.fragment.priceList.get(position).getId();
        updater.callback.fragment.tv3.setVisibility(View.VISIBLE);
        updater.callback.fragment.rv_price.setVisibility(View.GONE);
        // A page of 1 makes loadGoods clear carList before requesting the filtered results.
        updater.callback.fragment.page = 1;
        updater.callback.fragment.loadGoods();
    }
}
