/*
 * Fills each tab's item_text with its label and, after the base click handling, moves the owning
 * OrderFragment's pager to the tapped position, so tab position n shows page n.
 */
package app.ui.fragment;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;

import java.util.List;

class OrderTabAdapter extends TabFlowAdapter<String> {
    final OrderFragment orderFragment;
    OrderTabAdapter(OrderFragment orderFragment, int layoutId, List list){
        super(layoutId, list);
        this.orderFragment=orderFragment;
    }
    @Override
    public void bindView(View view, String s, int position) {
        setText(view, R.id.item_text, s);
    }

    @Override
    public void onItemClick(View view, String s, int position) {
        super.onItemClick(view, s, position);
        orderFragment.vp.setCurrentItem(position);
    }
}
