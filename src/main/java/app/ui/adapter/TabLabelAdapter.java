package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.b.b_2;

import java.util.List;

class TabLabelAdapter extends b_2<String> {

    final HomeCarAdapter.HomeCarViewHolder parent;

    TabLabelAdapter(HomeCarAdapter.HomeCarViewHolder parent, int layoutId, List<String> data) {
        super(layoutId, data);
        this.parent = parent;
    }

    @Override
    public void a(View holder, String item, int position) {
        a(holder, R.id.tv, item);

        // 第一个标签高亮显示
        if (position == 0) {
            e(holder, R.id.tv, Color.parseColor("#F15019"));
            // Only the first tab sets a background; other positions keep the one they already
            // have. The context comes through parent.adapter.
            holder.findViewById(R.id.tv).setBackground(parent.adapter.getContext().getResources().getDrawable(R.drawable.shape_label3));
        } else {
            e(holder, R.id.tv, Color.parseColor("#9C9C9C"));
        }
    }
}
