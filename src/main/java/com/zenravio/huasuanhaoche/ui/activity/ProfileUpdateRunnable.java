/*
 * Copies an UpdateUserCallback's result onto its activity's views, so it must run on the UI
 * thread. A non-null username sets the nickname row's right text. A non-null avatar starts a
 * circular load of the activity's tempString into iv_photo; the avatar field only decides whether
 * the load happens and is not itself loaded.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.huasuanhaoche.http.glide.GlideHelper;

class ProfileUpdateRunnable implements Runnable {
    final UpdateUserCallback info;
    ProfileUpdateRunnable(UpdateUserCallback callback){
        this.info=callback;
    }

    @Override
    public void run() {
        if(info.username!=null){
            info.activity.sb_nickname.setRightText(info.username);
        }

        // A null avatar skips only the avatar load; the nickname still updates.
        if(info.avatar!=null){
            GlideHelper.with(info.activity).load(info.activity.tempString)
                    .circleCrop().into(info.activity.iv_photo);
        }
    }
}
