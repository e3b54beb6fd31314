/*
 * Shows AnjieBean rows in the item_anjie layout: order time, image, title, instalment count,
 * payment texts and counts of repaid, waived and remaining months, plus an optional name row. Each
 * holder fills labelled text views from the item at its position, and the name decides whether the
 * bottom LinearLayout shows. Labels and units are added around the raw bean values, so the bean
 * supplies bare numbers and text.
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

import com.bumptech.glide.Glide;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseAdapter;
import com.zenravio.huasuanhaoche.entity.AnjieBean;
import com.zenravio.huasuanhaoche.utils.StringUtils;

public class AnjieAdapter extends BaseAdapter<AnjieBean> {

    public AnjieAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AnjieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnjieViewHolder();
    }


    final class AnjieViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_time)
        TextView tv_time;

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

        @BindView(R.id.tv_yihuan)
        TextView tv_yihuan;

        @BindView(R.id.tv_jianmian)
        TextView tv_jianmian;

        @BindView(R.id.tv_shengyu)
        TextView tv_shengyu;

        @BindView(R.id.tv_check)
        TextView tv_check;

        @BindView(R.id.ll)
        LinearLayout ll;

        @BindView(R.id.tv_name)
        TextView tv_name;

        AnjieViewHolder() {
            super(R.layout.item_anjie);

        }

        @Override
        public void bind(int position) {
            AnjieBean bean = getItem(position);

            tv_time.setText("下单时间：" + bean.getTime());
            Glide.with(getContext()).load(bean.getImgUrl()).into(iv_photo);
            tv_title.setText(bean.getTitle());
            // The count sits between a label and the month unit, e.g. 12 shows as 分期：12月.
            tv_fenqi.setText("分期：" + bean.getFenqi() + "月");
            tv_pay.setText(bean.getPay());
            // "2350.00" shows as "月供2350元", with the fraction cut off, not rounded; a whole
            // "2350" as it is.
            tv_monthPay.setText("月供" + bean.getMonthPay().split("\\.")[0] + "元");
            // The three month counts share one pattern, e.g. a yihuan of 3 shows as 已还：3个月.
            tv_yihuan.setText("已还：" + bean.getYihuan() + "个月");
            tv_jianmian.setText("减免：" + bean.getJianmian() + "个月");
            tv_shengyu.setText("剩余：" + bean.getShengyu() + "个月");

            // Visibility is set on both branches, so a reused row takes the state of its current
            // item.
            if(StringUtils.isEmpty(bean.getName())){
                ll.setVisibility(View.GONE);
            }else {
                ll.setVisibility(View.VISIBLE);
                // tv_check is hidden whenever a name is shown; the empty-name branch leaves it as
                // it was, inside the hidden row.
                tv_check.setVisibility(View.GONE);
                tv_name.setText(bean.getName());
            }
        }
    }
}
