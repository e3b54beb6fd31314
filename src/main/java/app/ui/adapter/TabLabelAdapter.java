package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.LabelFlowAdapter;

import java.util.List;

class TabLabelAdapter extends LabelFlowAdapter<String> {

    final HomeCarAdapter.HomeCarViewHolder parent;

    TabLabelAdapter(HomeCarAdapter.HomeCarViewHolder parent, int layoutId, List<String> data) {
        super(layoutId, data);
        this.parent = parent;
    }

    @Override
    public void bindView(View holder, String item, int position) {
        setText(holder, R.id.tv, item);

        // 第一个标签高亮显示
        if (position == 0) {
            setTextColor(holder, R.id.tv, Color.parseColor("#F15019"));
            // Only the first tab sets a background; other positions keep the one they already
            // have. The context comes through parent.getAdapter().
            holder.findViewById(R.id.tv).setBackground(parent.getAdapter().getContext().getResources().getDrawable(R.drawable.shape_label3));
        } else {
            setTextColor(holder, R.id.tv, Color.parseColor("#9C9C9C"));
        }
    }
}
