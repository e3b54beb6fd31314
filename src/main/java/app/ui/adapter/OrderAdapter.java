/*
 * Renders order rows. Each bind parses the order's goods, held as a JSON string, through fastjson
 * into a GoodsBean, then fills the image, title, instalment count, payment and monthly payment. It
 * then derives the status label and which action views appear from the order's status, pay_status
 * and optional info status. The three optional views are hidden first on every bind, so a recycled
 * row does not keep buttons from its previous order.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseAdapter;
import com.zenravio.huasuanhaoche.entity.OrderBean;

import java.text.DecimalFormat;

public class OrderAdapter extends BaseAdapter<OrderBean> {

    public OrderAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderViewHolder();
    }

    final class OrderViewHolder extends BaseViewHolder {

        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.ll_my)
        LinearLayout ll_my;
        @BindView(R.id.ll_team)
        LinearLayout ll_team;

        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_pay)
        TextView tv_pay;
        @BindView(R.id.tv_monthPay)
        TextView tv_monthPay;
        @BindView(R.id.tv_fenqi)
        TextView tv_fenqi;
        @BindView(R.id.tv_gopay)
        TextView tv_gopay;
        @BindView(R.id.tv_check)
        TextView tv_check;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_uploadInfo)
        TextView tv_uploadInfo;

        OrderViewHolder() {
            super(R.layout.item_order);
        }

        @Override
        public void bind(int position) {
            OrderBean bean = getItem(position);
            tv_time.setText("下单时间：" + bean.getCreated_at());
            // The type reference fixes GoodsBean as the target type, and the goods string is
            // parsed again on each bind.
            OrderBean.GoodsBean goods = JSON.parseObject(bean.getGoods(), new OrderGoodsTypeReference(this));
            Glide.with(getContext()).load(goods.getThumb()).into(iv_photo);
            tv_title.setText(goods.getName());
            tv_fenqi.setText("分期：" + goods.getPeriods() + "月");
            // "0.00" keeps the leading zero, so 0.5 shows as "0.50" without any prefixing.
            DecimalFormat df = new DecimalFormat("0.00");
            // Payments are shown in units of 10000 with two decimals, e.g. "89900" gives "8.99".
            float pay = Float.parseFloat(goods.getPayments()) / 10000;
            tv_pay.setText(df.format(pay));
            // Keeps the digits before the first '.', truncating rather than rounding, e.g.
            // "2999.99" gives "2999"; a whole "2999" stays as it is.
            tv_monthPay.setText("月供" + goods.getSupply().split("\\.")[0] + "元");

            // Reset to hidden before the status checks, and each branch below shows again only
            // what it needs.
            ll_team.setVisibility(View.GONE);
            tv_uploadInfo.setVisibility(View.GONE);
            tv_gopay.setVisibility(View.GONE);
            // Status 1 shows "待付款" (awaiting payment) together with the pay button.
            if (bean.getStatus() == 1) {
                tv_status.setText("待付款");
                tv_gopay.setVisibility(View.VISIBLE);
            } else if (bean.getStatus() == 2) {
                tv_status.setText("已付款,待审核");
                if (bean.getPay_status() == 3) {
                    tv_status.setText("已付款,审核不通过");
                }
            } else if (bean.getStatus() == 3) {
                if (bean.getInfo() != null) {
                    if (bean.getInfo().getStatus() == 1) {
                        tv_status.setText("资料审核中");
                    } else if (bean.getInfo().getStatus() == 3) {
                        tv_status.setText("审核未通过");
                        tv_uploadInfo.setVisibility(View.VISIBLE);
                    } else {
                        tv_status.setText("待提车");
                        tv_uploadInfo.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_status.setText("待提车");
                    tv_uploadInfo.setVisibility(View.VISIBLE);
                }
            } else if (bean.getStatus() == 4) {
                tv_status.setText("已提车");
            } else if (bean.getStatus() == 5) {
                tv_status.setText("已取消");
            }
        }
    }
}
