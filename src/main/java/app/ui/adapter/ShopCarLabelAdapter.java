/*
 * Binds each tag string into a label view for the flow layout. The first tag gets orange text and
 * the shape_label3 background, loaded through the outer adapter's context. Every other tag gets
 * grey text.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.LabelFlowAdapter;

import java.util.List;

class ShopCarLabelAdapter extends LabelFlowAdapter<String> {
    final ShopCarAdapter.ShopCarViewHolder holder;

    ShopCarLabelAdapter(ShopCarAdapter.ShopCarViewHolder shopCarViewHolder, int layoutId, List<String> tags) {
        super(layoutId, tags);
        holder = shopCarViewHolder;
    }

    @Override
    public void bindView(View view, String tag, int position) {
        setText(view, R.id.tv, tag);
        if (position == 0) {
            setTextColor(view, R.id.tv, Color.parseColor("#F15019"));
            view.findViewById(R.id.tv).setBackground(holder.getAdapter().getContext().getResources().getDrawable(R.drawable.shape_label3));
            // Returning here keeps the first label from falling through to the grey colour below.
            return;
        }
        setTextColor(view, R.id.tv, Color.parseColor("#9C9C9C"));
    }
}
