/*
 * Lists cars in item_shop_car rows, showing a thumbnail, the name, the payment divided by 10000
 * with two decimals, a rounded monthly payment, tag labels, and a row click that opens the car
 * detail screen. Each holder passes itself to ShopCarLabelAdapter and ShopCarClickListener, which
 * call getAdapter to reach this adapter's context.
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
import com.zenravio.huasuanhaoche.entity.HomeCarBean;
import com.zhengsr.tablib.view.flow.LabelFlowLayout;

import java.text.DecimalFormat;

public class ShopCarAdapter extends BaseAdapter<HomeCarBean> {

    public ShopCarAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ShopCarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopCarViewHolder();
    }

    final class ShopCarViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_carPhoto)
        ImageView iv_goodsImg;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_pay)
        TextView tv_pay;
        @BindView(R.id.tv_monthPay)
        TextView tv_monthPay;
        @BindView(R.id.singleflow)
        LabelFlowLayout flowLayout;

        ShopCarViewHolder() {
            super(R.layout.item_shop_car);
        }

        // Outer adapter, used by the label adapter and listener bound to this holder
        ShopCarAdapter getAdapter() {
            return ShopCarAdapter.this;
        }

        @Override
        public void bind(int position) {
            HomeCarBean bean = getItem(position);
            Glide.with(getContext()).load(bean.getThumb()).into(iv_goodsImg);
            tv_title.setText(bean.getName());
            // Either parse throws NumberFormatException for non-numeric text. For example,
            // payments "150000" becomes 15.0 and shows as "15.00".
            float pay = Float.parseFloat(bean.getPayments()) / 10000;
            float monthpay = Float.parseFloat(bean.getSupply());
            DecimalFormat df = new DecimalFormat("0.00");
            // "#" rounds to a whole number, so a supply of 1234.7 shows as 1235.
            DecimalFormat df1 = new DecimalFormat("#");
            tv_pay.setText(df.format(pay));
            tv_monthPay.setText("月供" + df1.format(monthpay) + "元");
            // A new label adapter is built per bind, so the tags always match the current bean,
            // and ShopCarLabelAdapter styles the first tag differently.
            flowLayout.setAdapter(new ShopCarLabelAdapter(this, R.layout.item_label, bean.getTags()));
            itemView.setOnClickListener(new ShopCarClickListener(this, bean));
        }
    }
}
