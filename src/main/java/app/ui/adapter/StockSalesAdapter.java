/*
 * Shows a list of six rows that all repeat one stock order's goods, and marks each row as sold or
 * for sale from the bean's remaining stock count. The bean given to the constructor is read again
 * on every bind. Each bind loads the thumbnail with Glide and formats payments and monthly supply
 * with DecimalFormat. Rows are inflated from item_stock_xiaoshou, and the view holder looks up
 * their views once.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.StockBean;

import java.text.DecimalFormat;

public class StockSalesAdapter extends RecyclerView.Adapter<StockSalesAdapter.StockSalesViewHolder> {

    private Context context;
    private StockBean stock;

    public StockSalesAdapter(Context context, StockBean stock) {
        this.context = context;
        this.stock = stock;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at six whatever the bean holds, and the sold/for-sale split in
        // onBindViewHolder counts against this same six.
        return 6;
    }

    @Override
    public void onBindViewHolder(@NonNull StockSalesViewHolder holder, int position) {
        // With no stock order the row is not touched, so it keeps its inflated text or whatever a
        // reused row last showed.
        if (stock.getStock_order()!=null){
            StockBean.StockOrderBean.GoodsBean goods = stock.getStock_order().getGoods();
            Glide.with(context).load(goods.getThumb()).into(holder.photoView);
            holder.titleView.setText(goods.getName());
            holder.periodsView.setText("分期："+goods.getPeriods()+"个月");
            // Payments are divided by 10000 and shown with two decimals, e.g. "5000" gives "0.50".
            // Supply is formatted with no decimals, which rounds, e.g. "2999.6" gives "3000".
            float pay = Float.parseFloat(goods.getPayments()) / 10000;
            float supply = Float.parseFloat(goods.getSupply());
            DecimalFormat df_pay = new DecimalFormat("0.00");
            DecimalFormat df_supply = new DecimalFormat("0");
            //设置保留位数
            holder.payView.setText(df_pay.format(pay));
            holder.monthPayView.setText("月供"+df_supply.format(supply)+"元");
            // The first 6 - stock rows count as sold. With stock 2, rows 0 to 3 show 已销售 and rows
            // 4 and 5 show 待销售. A stock of 6 or more marks every row for sale, and a negative
            // stock marks every row sold.
            if (position < 6 - stock.getStock()) {
                holder.statusView.setText("已销售");
                holder.statusView.setTextColor(Color.parseColor("#FF4100"));
            } else {
                holder.statusView.setText("待销售");
                holder.statusView.setTextColor(Color.parseColor("#00873B"));
            }
        }
    }

    @NonNull
    @Override
    public StockSalesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StockSalesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stock_xiaoshou,
                parent, false));
    }

    public class StockSalesViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;
        private TextView titleView,periodsView,payView,monthPayView,statusView;

        public StockSalesViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            titleView = itemView.findViewById(R.id.tv_title);
            periodsView = itemView.findViewById(R.id.tv_fenqi);
            payView = itemView.findViewById(R.id.tv_pay);
            monthPayView = itemView.findViewById(R.id.tv_monthPay);
            statusView = itemView.findViewById(R.id.tv_status);
        }

    }


}
