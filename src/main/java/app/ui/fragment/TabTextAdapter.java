package app.ui.fragment;

import android.view.View;

import com.zenravio.huasuanhaoche.R;

import java.util.List;

/**
 * Tab labels for HomeFragment's pager. A tab's index must equal its page index.
 */
class TabTextAdapter extends com.zhengsr.tablib.view.b.c_2<String> {
    final HomeFragment owner;

    TabTextAdapter(HomeFragment owner, int layoutId, List mDatas) {
        super(layoutId, mDatas);
        this.owner = owner;
    }

    @Override
    public void a(View view, String str, int position) {
        //设置标签文字
        a(view,R.id.item_text, str);

    }

    @Override
    public void b(View view, String str, int position) {
        // The base handling runs first, then the pager moves to the clicked position.
        super.b(view, str, position);
        //切换到点击的页面
        owner.vp.setCurrentItem(position);
    }

}
