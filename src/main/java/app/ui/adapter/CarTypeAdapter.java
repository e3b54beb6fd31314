/*
 * Shows CarTypeBean items in the item_grid layout, each with an image loaded by Glide and a name.
 * Each holder binds its two views by id, and bind fills them from the item at its position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseAdapter;
import com.zenravio.huasuanhaoche.entity.CarTypeBean;

public class CarTypeAdapter extends BaseAdapter<CarTypeBean> {

    public CarTypeAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CarTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarTypeViewHolder();
    }


    final class CarTypeViewHolder extends BaseViewHolder {

        /**
         * The field named iv_goodsImg is bound to the view with id iv_img_logo.
         */
        @BindView(R.id.iv_img_logo)
        ImageView iv_goodsImg;

        @BindView(R.id.tv_title)
        TextView tv_title;

        CarTypeViewHolder() {
            super(R.layout.item_grid);

        }

        @Override
        public void bind(int position) {
            CarTypeBean bean = getItem(position);
            Glide.with(getContext()).load(bean.getImage()).into(iv_goodsImg);
            tv_title.setText(bean.getName());

        }
    }
}
