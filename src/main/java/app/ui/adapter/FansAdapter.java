/*
 * Shows FansBean rows in the item_fans layout: direct and indirect fan counts, the join time, and
 * the avatar, name and role of the nested child user. bind fills the counts and time first, then
 * clears the user views and refills them only when a child user is present.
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
import com.zenravio.huasuanhaoche.entity.FansBean;

public class FansAdapter extends BaseAdapter<FansBean> {

    public FansAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public FansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FansViewHolder();
    }


    final class FansViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_photo)
        ImageView iv_photo;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_zy_count)
        TextView tv_zy_count;

        @BindView(R.id.tv_jj_count)
        TextView tv_jj_count;

        @BindView(R.id.tv_role)
        TextView tv_role;

        @BindView(R.id.tv_time)
        TextView tv_time;

        FansViewHolder() {
            super(R.layout.item_fans);

        }

        @Override
        public void bind(int position) {
            FansBean bean = getItem(position);

            // Counts follow their labels, e.g. a direct_count of 5 shows as 直邀粉丝：5.
            tv_zy_count.setText("直邀粉丝：" + bean.getDirect_count());
            tv_jj_count.setText("间接粉丝：" + bean.getIndirect_count());
            // The join suffix follows the created_at text directly, with no space.
            tv_time.setText(bean.getCreated_at() + "加入");

            // A reused row's avatar, name and role are cleared first, so a fan with no child user
            // shows none.
            Glide.with(getContext()).clear(iv_photo);
            tv_name.setText("");
            tv_role.setText("");
            if (bean.getChild_user() != null) {
                Glide.with(getContext()).load(bean.getChild_user().getAvatar()).circleCrop().into(iv_photo);
                tv_name.setText(bean.getChild_user().getUsername());

                // A role outside 1 to 3 leaves the role blank.
                if (bean.getChild_user().getRole() == 1) {
                    tv_role.setText("用户");
                } else if (bean.getChild_user().getRole() == 2) {
                    tv_role.setText("合伙人");
                } else if (bean.getChild_user().getRole() == 3) {
                    tv_role.setText("代理商");
                }
            }


        }
    }
}
