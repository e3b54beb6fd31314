/*
 * Shows a list of AccountBean rows in the item_account layout: a round avatar, the name, a role
 * label, the creation time and an amount in units of ten thousand. Each view holder binds its
 * views by resource id, and bind fills them from the item at the holder's position.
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
import com.zenravio.huasuanhaoche.entity.AccountBean;

import java.text.DecimalFormat;

public class AccountAdapter extends BaseAdapter<AccountBean> {

    public AccountAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountViewHolder();
    }


    final class AccountViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_photo)
        ImageView iv_photo;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_role)
        TextView tv_role;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_price)
        TextView tv_price;

        AccountViewHolder() {
            super(R.layout.item_account);

        }

        @Override
        public void bind(int position) {
            AccountBean bean = getItem(position);

            Glide.with(getContext()).load(bean.getAvatar()).circleCrop().into(iv_photo);
            tv_name.setText(bean.getUsername());
            tv_time.setText(bean.getCreated_at());

            // Roles 1 to 3 map to their labels; any other role value sets no role text.
            if (bean.getRole() == 1) {
                tv_role.setText("用户");
            } else if (bean.getRole() == 2) {
                tv_role.setText("合伙人");
            } else if (bean.getRole() == 3) {
                tv_role.setText("代理商");
            }

            // 金额以万为单位显示
            DecimalFormat df = new DecimalFormat("0.00");
            // The amount text is parsed as a float and divided by 10000, so "123456" becomes
            // 12.3456 and shows as "12.35"; a non-numeric amount makes parseFloat throw, and a
            // null one throws NullPointerException.
            float a = Float.parseFloat(bean.getAmount()) / 10000;
            tv_price.setText(df.format(a));


        }
    }
}
