/*
 * Copies the user profile held by the activity reachable through UserInfoCallback onto that
 * activity's views. Avatar, nickname and code are always set. The phone, Alipay, bank card and
 * WeChat rows change only when the matching field is non-empty.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.http.glide.GlideHelper;
import com.zenravio.huasuanhaoche.utils.StringUtils;

class BindProfileRunnable implements Runnable {
    final UserInfoCallback holder;

    BindProfileRunnable(UserInfoCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // With no profile loaded nothing changes, and the views keep what they showed before.
        if (holder.activity.userInfo != null) {
            // The avatar is cropped to a circle, and the placeholder shows while it loads.
            GlideHelper.with(holder.activity)
                    .load(holder.activity.userInfo.getAvatar())
                    .placeholder(R.drawable.ic_head_placeholder)
                    .circleCrop()
                    .into(holder.activity.iv_photo);
            holder.activity.sb_nickname.setRightText(holder.activity.userInfo.getUsername());
            holder.activity.sb_code.setRightText(holder.activity.userInfo.getCode());
            if(StringUtils.isNotEmpty(holder.activity.userInfo.getMobile())) {
                holder.activity.sb_phone.setRightText(holder.activity.userInfo.getMobile());
                // A non-empty field replaces the row's right icon with none; an empty field leaves
                // both the row's text and its icon as they were.
                holder.activity.sb_phone.setRightIcon(null);
            }
            if(StringUtils.isNotEmpty(holder.activity.userInfo.getAlipay_account())) {
                holder.activity.sb_alipay.setRightText("已绑定");
                holder.activity.sb_alipay.setRightIcon(null);
            }
            if(StringUtils.isNotEmpty(holder.activity.userInfo.getBank_account())) {
                holder.activity.sb_card.setRightText("已绑定");
                holder.activity.sb_card.setRightIcon(null);
            }
            if(StringUtils.isNotEmpty(holder.activity.userInfo.getOpenid())) {
                holder.activity.sb_bindvx.setRightText("已绑定");
                holder.activity.sb_bindvx.setRightIcon(null);
                // A bound WeChat account also hides tv_wx.
                holder.activity.tv_wx.setVisibility(View.GONE);
            }
        }
    }
}
