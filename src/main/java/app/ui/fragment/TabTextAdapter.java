/*
 * Tab strip adapter for HomeFragment. Each tab shows its title string in item_text. A tap keeps
 * the library's own click handling and then moves the owner's vp to the same position, so tab i
 * maps to page i.
 */
package app.ui.fragment;

import android.view.View;

import com.zenravio.huasuanhaoche.R;

import java.util.List;

class TabTextAdapter extends com.zhengsr.tablib.view.adapter.TabFlowAdapter<String> {
    final HomeFragment owner;

    TabTextAdapter(HomeFragment owner, int layoutId, List mDatas) {
        super(layoutId, mDatas);
        this.owner = owner;
    }

    @Override
    public void bindView(View view, String title, int position) {
        //设置标签文字
        setText(view, R.id.item_text, title);

    }

    @Override
    public void onItemClick(View view, String title, int position) {
        super.onItemClick(view, title, position);
        //切换到点击的页面
        owner.vp.setCurrentItem(position);
    }

}
