/*
 * Single-choice list in which each row shows a bean's name. The row at selectedPosition is drawn
 * green with its indicator image visible. All other rows are grey with the image gone.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseAdapter;
import com.zenravio.huasuanhaoche.entity.BaseBean;

public class ShopChooseAdapter extends BaseAdapter<BaseBean> {

    public ShopChooseAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ShopChooseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopChooseViewHolder();
    }

    final class ShopChooseViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv)
        ImageView iv;

        ShopChooseViewHolder() {
            super(R.layout.item_shop_choose);
        }

        @Override
        public void bind(int position) {
            BaseBean bean = getItem(position);
            tv_title.setText(bean.getName());
            if (selectedPosition == position) {
                tv_title.setTextColor(Color.parseColor("#00873B"));
                iv.setVisibility(View.VISIBLE);
            } else {
                tv_title.setTextColor(Color.parseColor("#969696"));
                iv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Defaults to 0, so the first row is selected until setSelectedPosition is called. A value
     * matching no row, such as -1, highlights nothing.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the previously highlighted row also loses its highlight.
        notifyDataSetChanged();
    }
}
