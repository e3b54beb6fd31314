/*
 * Fills MineFragment's profile views from userInfo on the main thread and finally sets isLogin. It
 * first applies a default layout: avatar, name, role badge, copy icon, ad and ll shown, plus one
 * set of texts for the three list labels. Then it overrides that per role. Role 1 hides the ad and
 * ll and uses a second set of labels. Roles 2 and 4 hide only the ad, and role 3 keeps the
 * default. Any other role leaves tv_role's text as it was.
 */
package app.ui.fragment;

import android.view.View;

import com.bumptech.glide.Glide;
import com.zenravio.huasuanhaoche.R;

import java.text.DecimalFormat;

class UserInfoUiUpdater implements Runnable {
    final UserInfoCallback owner;

    UserInfoUiUpdater( UserInfoCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        Glide.with(this.owner.owner.getAttachActivity()).load(this.owner.owner.userInfo.getAvatar()).circleCrop().placeholder(R.drawable.ic_head_placeholder).into(this.owner.owner.iv_photo);
        this.owner.owner.tv_nickname.setText(this.owner.owner.userInfo.getUsername());
        this.owner.owner.tv_role.setVisibility(View.VISIBLE);
        this.owner.owner.findViewById(R.id.iv_copy).setVisibility(View.VISIBLE);
        this.owner.owner.iv_ad.setVisibility(View.VISIBLE);
        this.owner.owner.ll.setVisibility(View.VISIBLE);
        this.owner.owner.tv_order.setText("团队订单");
        this.owner.owner.tv_anjie.setText("团队按揭");
        this.owner.owner.tv_fans.setText("团队粉丝");
        if (this.owner.owner.userInfo.getRole() == 1) {
            this.owner.owner.tv_role.setText("用户");
            this.owner.owner.iv_ad.setVisibility(View.GONE);
            this.owner.owner.ll.setVisibility(View.GONE);
            this.owner.owner.tv_order.setText("我的订单");
            this.owner.owner.tv_anjie.setText("我的按揭");
            this.owner.owner.tv_fans.setText("我的粉丝");
        } else if (this.owner.owner.userInfo.getRole() == 2) {
            this.owner.owner.tv_role.setText("合伙人");
            this.owner.owner.iv_ad.setVisibility(View.GONE);
        } else if (this.owner.owner.userInfo.getRole() == 3) {
            this.owner.owner.tv_role.setText("代理商");
        } else if (this.owner.owner.userInfo.getRole() == 4) {
            this.owner.owner.tv_role.setText("股东");
            this.owner.owner.iv_ad.setVisibility(View.GONE);
        }

        this.owner.owner.tv_code.setText("推广码:" + this.owner.owner.userInfo.getCode());
        DecimalFormat format = new DecimalFormat("0.00");
        // Account amounts arrive as strings and are divided by 10000 for display. For example,
        // "123456" becomes 12.3456, which the 0.00 format shows as "12.35".
        float usable = Float.parseFloat(this.owner.owner.userInfo.getAccount().getUsable()) / 10000.0F;
        float agentIncome = Float.parseFloat(this.owner.owner.userInfo.getAccount().getAgent_income()) / 10000.0F;
        float friendIncome = Float.parseFloat(this.owner.owner.userInfo.getAccount().getFriend_income()) / 10000.0F;
        float userIncome = Float.parseFloat(this.owner.owner.userInfo.getAccount().getUser_income()) / 10000.0F;
        // A zero or negative amount leaves its text view untouched, so it keeps whatever it
        // already showed.
        if (usable > 0.0F) {
            this.owner.owner.tv_money.setText(format.format(usable));
        }

        if (agentIncome > 0.0F) {
            this.owner.owner.tv_agent_income.setText(format.format(agentIncome));
        }

        if (friendIncome > 0.0F) {
            this.owner.owner.tv_friend_income.setText(format.format(friendIncome));
        }

        if (userIncome > 0.0F) {
            this.owner.owner.tv_user_income.setText(format.format(userIncome));
        }

        this.owner.owner.isLogin = true;
    }
}
