/*
 * Lists fans in rows inflated from item_team_anjie, each showing the child user's round avatar,
 * the username and the direct invite count. The items and the view-holder plumbing come from
 * BaseAdapter, and the row fields carry ButterKnife @BindView ids.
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

public class TeamAnjieAdapter extends BaseAdapter<FansBean> {


    public TeamAnjieAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TeamAnjieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same holder, so viewType is ignored and only the layout is handed to
        // BaseViewHolder.
        return new TeamAnjieViewHolder();
    }

    /**
     * Holder for one fan row; bind reads the fan at that position from the adapter's data.
     */
    final class TeamAnjieViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_photo)
        ImageView iv_img;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_name)
        TextView tv_name;


        TeamAnjieViewHolder() {
            super(R.layout.item_team_anjie);
        }

        @Override
        public void bind(int position) {
            FansBean user=getItem(position);

            // Avatar and name are set only when a child user is present (a reused row's are cleared
            // first), but the invite count is set for every row.
            Glide.with(getContext()).clear(iv_img);
            tv_name.setText("");
            if (user.getChild_user() != null) {
                Glide.with(getContext()).load(user.getChild_user().getAvatar()).circleCrop().into(iv_img);
                tv_name.setText(user.getChild_user().getUsername());
            }
            tv_count.setText("直邀粉丝："+user.getDirect_count());
        }
    }
}
