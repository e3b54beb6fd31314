package app.ui.fragment;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.b.c_2;

import java.util.List;

class OrderTabAdapter extends c_2<String> {
    final OrderFragment orderFragment;
    OrderTabAdapter(OrderFragment orderFragment, int layoutId, List list){
        super(layoutId, list);
        this.orderFragment=orderFragment;
    }
    @Override
    public void a(View view, String s, int position) {
        a(view, R.id.item_text, s);
    }

    @Override
    public void b(View view, String s, int position) {
        super.b(view, s, position);
        // The pager page follows the tab position, so tab order must match the page order in
        // OrderFragment.
        orderFragment.vp.setCurrentItem(position);
    }
}
