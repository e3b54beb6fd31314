package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;

import java.util.List;

/**
 * Feeds a flow of text tabs. Each tab shows its string in item_text. Clicking the tab at a
 * position runs the base class's click handling first, then calls setCurrentItem on the activity's
 * vp with that same position, so tab index and item index must line up.
 */
class TabTextAdapter extends TabFlowAdapter<String> {
    final AnjieActivity activity;

    /**
     * layoutId and list pass straight to the base class.
     */
    TabTextAdapter(AnjieActivity activity, int layoutId, List<String> list) {
        super(layoutId, list);
        this.activity = activity;
    }

    @Override
    public void bindView(View itemView, String itemData, int position) {
        setText(itemView, R.id.item_text, itemData);
    }

    @Override
    public void onItemClick(View itemView, String itemData, int position) {
        super.onItemClick(itemView, itemData, position);
        activity.vp.setCurrentItem(position);
    }
}
