/*
 * Shows team orders in rows inflated from item_order: order time, goods thumbnail, title,
 * instalment months, payments, monthly supply, status text, buyer and referrer. Each order holds
 * its goods as a JSON string, and bind parses it with fastjson into a TeamOrderBean.GoodsBean on
 * every bind. The row's own-order section ll_my is hidden in every case. BaseAdapter supplies the
 * data list and the holder plumbing.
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
import com.zenravio.huasuanhaoche.entity.TeamOrderBean;

import java.text.DecimalFormat;

public class TeamOrderAdapter extends BaseAdapter<TeamOrderBean> {


    public TeamOrderAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TeamOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One holder type serves all rows, so viewType is ignored.
        return new TeamOrderViewHolder();
    }

    final class TeamOrderViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.ll_my)
        LinearLayout ll_my;
        @BindView(R.id.ll_team)
        LinearLayout ll_team;
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_fenqi)
        TextView tv_fenqi;
        @BindView(R.id.tv_pay)
        TextView tv_pay;
        @BindView(R.id.tv_monthPay)
        TextView tv_monthPay;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_recommend)
        TextView tv_recommend;

        TeamOrderViewHolder() {
            super(R.layout.item_order);
        }

        @Override
        public void bind(int position) {
            TeamOrderBean order=getItem(position);
            // created_at is shown as the server sent it, with no date formatting.
            tv_time.setText("下单时间："+order.getCreated_at());

            // 商品信息以 JSON 字符串形式保存在订单中
            TeamOrderBean.GoodsBean data = JSON.parseObject(order.getGoods(), new TeamOrderGoodsTypeReference(this));

            Glide.with(getContext()).load(data.getThumb()).into(iv_photo);
            tv_title.setText(data.getName());
            tv_fenqi.setText("分期："+data.getPeriods()+"月");
            // Payments in units of 10000: "5000" gives "0.50", "123456" gives "12.35".
            DecimalFormat df = new DecimalFormat("0.00");
            float pay = Float.parseFloat(data.getPayments()) / 10000;
            tv_pay.setText(df.format(pay));

            // Cuts supply at its first '.', which truncates rather than rounds: "2999.60" gives
            // "2999"; a whole "2999" stays as it is.
            tv_monthPay.setText("月供"+data.getSupply().split("\\.")[0]+"元");

            // ll_my is hidden for every team order. Since nothing here shows it again, a recycled
            // row also stays hidden.
            ll_my.setVisibility(View.GONE);
            // Status codes 1 to 5 map to awaiting payment, paid and awaiting review, awaiting
            // pickup, picked up and cancelled. Any other code leaves tv_status with the text it
            // already had.
            if (order.getStatus()==1){
                tv_status.setText("待付款");
            }else if (order.getStatus()==2){
                tv_status.setText("已付款,待审核");
            }else if (order.getStatus()==3){
                tv_status.setText("待提车");
            }else if (order.getStatus()==4){
                tv_status.setText("已提车");
            }else if (order.getStatus()==5){
                tv_status.setText("已取消");
            }

            // Buyer and referrer names are filled only when the order has a user; a buyer with no
            // referrer shows none.
            if (order.getUser() != null) {
                // With no user on the order, tv_name and tv_recommend keep the text they had
                // before.
                tv_name.setText(order.getUser().getUsername());
                tv_recommend.setText(order.getUser().getParent() == null ? "" : order.getUser().getParent().getUsername());
            }


        }
    }
}
