/*
 * Displays one stock order card built from a single StockBean, extending RecyclerView.Adapter
 * directly and inflating item_stock_jianmian. onBindViewHolder fills the goods image, title,
 * instalment months, payment and rounded monthly payment. It then picks the status strip and
 * action button state from the order's info status and type. The action button gets a
 * StockUploadClickListener holding this adapter and the order, and the listener reads the context
 * field to start upload screens.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.StockBean;

import java.text.DecimalFormat;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.StockViewHolder> {
    /**
     * Package-visible so StockUploadClickListener can start activities with it.
     */
    Context context;

    public StockAdapter(Context context, StockBean stockBean) {
        this.context = context;
        this.stockBean = stockBean;
    }

    private StockBean stockBean;

    @Override
    public void onBindViewHolder(@NonNull StockViewHolder stockViewHolder, int position) {
        // With no stock order, the row keeps its inflated state and no click listener is set.
        if (stockBean.getStock_order() != null) {
            StockBean.StockOrderBean stock_order = stockBean.getStock_order();
            StockBean.StockOrderBean.GoodsBean goods = stock_order.getGoods();
            Glide.with(context).load(goods.getThumb()).into(stockViewHolder.ivPhoto);
            stockViewHolder.tvTitle.setText(goods.getName());
            stockViewHolder.tvFenqi.setText("分期：" + goods.getPeriods() + "个月");
            // For example, payments "128000" shows as "12.80". The "0" pattern rounds supply to a
            // whole number, so "3456.6" shows as "3457".
            float payment = Float.parseFloat(goods.getPayments()) / 10000;
            float supply = Float.parseFloat(goods.getSupply());
            DecimalFormat df = new DecimalFormat("0.00");
            DecimalFormat df1 = new DecimalFormat("0");
            stockViewHolder.tvPay.setText(df.format(payment));
            stockViewHolder.tvMonthPay.setText("月供" + df1.format(supply) + "元");

            // Without info, the status strip and button keep their layout defaults. Info status 1
            // shows documents under review and hides the button, while status 3 shows review
            // failed with the button visible.
            if (stock_order.getInfo() != null) {
                if (stock_order.getInfo().getStatus() == 1) {
                    stockViewHolder.llStatus.setVisibility(View.VISIBLE);
                    stockViewHolder.tvStatus.setText("资料审核中");
                    stockViewHolder.tvGo.setVisibility(View.GONE);
                } else if (stock_order.getInfo().getStatus() == 3) {
                    stockViewHolder.llStatus.setVisibility(View.VISIBLE);
                    stockViewHolder.tvStatus.setText("审核未通过");
                    stockViewHolder.tvGo.setVisibility(View.VISIBLE);
                } else {
                    stockViewHolder.tvGo.setVisibility(View.VISIBLE);
                    if (stock_order.getInfo().getType() == 2) {
                        stockViewHolder.tvGo.setVisibility(View.GONE);
                        stockViewHolder.llStatus.setVisibility(View.VISIBLE);
                        stockViewHolder.tvStatus.setText("已提车");
                    }
                }
            }

            // Set even when the button is hidden, because the listener chooses its target screen
            // at click time from the same info.
            stockViewHolder.tvGo.setOnClickListener(new StockUploadClickListener(this, stock_order));
        }
    }

    @NonNull
    @Override
    public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StockViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stock_jianmian, parent, false));
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, the single order this adapter was given.
        return 1;
    }

    /**
     * Looks up its views once in the constructor, so binding does no findViewById calls.
     */
    public class StockViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private TextView tvTitle;
        private TextView tvFenqi;
        private TextView tvPay;
        private TextView tvMonthPay;
        private TextView tvGo;
        private LinearLayout llStatus;
        private TextView tvStatus;

        public StockViewHolder(@NonNull View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            tvTitle = view.findViewById(R.id.tv_title);
            tvFenqi = view.findViewById(R.id.tv_fenqi);
            tvPay = view.findViewById(R.id.tv_pay);
            tvMonthPay = view.findViewById(R.id.tv_monthPay);
            tvGo = view.findViewById(R.id.tv_go);
            llStatus = view.findViewById(R.id.ll_status);
            tvStatus = view.findViewById(R.id.tv_status);
        }
    }
}
