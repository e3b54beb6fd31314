/*
 * Shows home-page car listings. Each row loads the thumbnail with Glide, prints the name, a down
 * payment and a monthly payment, fills a label flow with the bean's tags, and makes the whole row
 * open the car detail screen. The adapter only creates holders, and each holder inflates
 * item_home_car and does all binding in bind. The holder hands itself to TabLabelAdapter and
 * HomeCarClickListener so they can reach the outer adapter through getAdapter.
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

public class HomeCarAdapter extends BaseAdapter<HomeCarBean> {

    public HomeCarAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HomeCarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeCarViewHolder();
    }

    final class HomeCarViewHolder extends BaseViewHolder {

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

        HomeCarViewHolder() {
            super(R.layout.item_home_car);
        }

        // Outer adapter, used by the listeners bound to this holder
        HomeCarAdapter getAdapter() {
            return HomeCarAdapter.this;
        }

        @Override
        public void bind(int position) {
            HomeCarBean bean = getItem(position);
            Glide.with(getContext()).load(bean.getThumb()).into(iv_goodsImg);
            tv_title.setText(bean.getName());
            // Float.parseFloat throws NumberFormatException for text that is not a number, such as
            // an empty string. Dividing by 10000 turns "89900" into 8.99.
            float pay = Float.parseFloat(bean.getPayments()) / 10000;
            float monthpay = Float.parseFloat(bean.getSupply());
            DecimalFormat df = new DecimalFormat("#.00");
            // "#" prints no decimals and rounds, so a supply of "2999.6" shows as 3000.
            DecimalFormat df1 = new DecimalFormat("#");
            // The "#.00" pattern drops the leading zero, so 0.5 formats as ".50" and 0 as ".00".
            // Prefixing "0" gives "0.50" and "0.00", while 12.3 is left as "12.30".
            if (pay < 1) {
                tv_pay.setText("0" + df.format(pay));
            } else {
                tv_pay.setText(df.format(pay));
            }
            tv_monthPay.setText("月供" + df1.format(monthpay) + "元");
            flowLayout.setAdapter(new TabLabelAdapter(this, R.layout.item_label, bean.getTags()));
            // The listener is replaced on every bind, so a recycled row always opens the bean it
            // currently shows.
            itemView.setOnClickListener(new HomeCarClickListener(this, bean));
        }
    }
}
