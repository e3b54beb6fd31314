/*
 * Shows BillBean rows in the item_bill layout: a whole-yuan amount, the period, the paid amount,
 * the date, a status row, a repayment row and a remark row. bind first makes all three rows
 * visible, then hides them by status and remark, so each row's visibility depends only on the
 * current item. Text views inside hidden rows may keep older text, since only shown rows are
 * filled.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseAdapter;
import com.zenravio.huasuanhaoche.entity.BillBean;
import com.zenravio.huasuanhaoche.utils.StringUtils;

public class BillAdapter extends BaseAdapter<BillBean> {

    public BillAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BillViewHolder();
    }


    final class BillViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_amount)
        TextView tv_amount;

        @BindView(R.id.tv_periods)
        TextView tv_periods;

        @BindView(R.id.tv_jianmian)
        TextView tv_jianmian;

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.tv_remake)
        TextView tv_remake;

        @BindView(R.id.ll_status)
        LinearLayout ll_status;

        @BindView(R.id.ll_remake)
        LinearLayout ll_remake;

        @BindView(R.id.tv_huank)
        TextView tv_huank;

        @BindView(R.id.ll_huank)
        LinearLayout ll_huank;

        BillViewHolder() {
            super(R.layout.item_bill);

        }

        @Override
        public void bind(int position) {
            BillBean bean = getItem(position);

            // "5000.80" shows as "5000元", with the fraction cut off, not rounded; a whole "5000"
            // as it is.
            tv_amount.setText(bean.getAmount().split("\\.")[0] + "元");
            // The period number is wrapped in its label, e.g. 3 shows as 第3个月.
            tv_periods.setText("第" + bean.getPeriods() + "个月");
            tv_jianmian.setText(bean.getPay_amount());
            // Keeps the first ten characters of pay_date; a shorter string makes substring throw
            // StringIndexOutOfBoundsException.
            tv_date.setText(bean.getPay_date().substring(0, 10));

            // Status 1 hides the whole status row, 2 and 3 hide the repayment row, and 4 keeps
            // both. A recycled row gets them all back first.
            ll_status.setVisibility(View.VISIBLE);
            ll_huank.setVisibility(View.VISIBLE);
            ll_remake.setVisibility(View.VISIBLE);
            // A status outside 1 to 4 keeps both rows visible and sets no status text.
            if (bean.getStatus() == 1) {
                ll_status.setVisibility(View.GONE);
            } else if (bean.getStatus() == 2) {
                tv_status.setText("审核中");
                ll_huank.setVisibility(View.GONE);
            } else if (bean.getStatus() == 3) {
                tv_status.setText("已还款");
                ll_huank.setVisibility(View.GONE);
            }else if (bean.getStatus() == 4) {
                tv_status.setText("审核拒绝");
            }


            // An empty remark hides its row.
            if (StringUtils.isEmpty(bean.getRemark())) {
                ll_remake.setVisibility(View.GONE);
            } else {
                // The remark text is set only when its row stays visible.
                tv_remake.setText(bean.getRemark());
            }
        }
    }
}
