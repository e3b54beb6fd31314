package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.huasuanhaoche.http.glide.GlideHelper;

class ProfileUpdateRunnable implements Runnable {
    final UpdateUserCallback info;
    ProfileUpdateRunnable(UpdateUserCallback s){
        this.info=s;
    }

    @Override
    public void run() {
        // The labelled block lets a null avatar skip only the avatar load; the nickname still
        // updates.
        l2nd:{
            if(info.username!=null){
                info.activity.sb_nickname.setRightText(info.username);
            }

            if(info.avatar==null)
                break l2nd;

            // The image comes from activity.tempString, not from the callback.
            GlideHelper.with(info.activity).load(info.activity.tempString)
                    .circleCrop().into(info.activity.iv_photo);
        }
    }
}
