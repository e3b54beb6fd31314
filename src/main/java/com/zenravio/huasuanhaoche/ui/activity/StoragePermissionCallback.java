/*
 * Receives the result of SplashActivity's permission request. HomeActivity opens and the splash
 * closes only when every requested permission is granted. A partial grant just shows a toast and
 * stays on the splash.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

class StoragePermissionCallback implements OnPermission {
    final SplashActivity activity;

    StoragePermissionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        if (isAll) {
            activity.startActivity(HomeActivity.class);
            activity.finish();
        }else {
            activity.showToast("获取权限成功，部分权限未正常授予");
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        if (quick) {
            activity.showToast("被永久拒绝授权，请手动授予权限");
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.gotoPermissionSettings(activity);
        } else {
            // A plain denial only shows a toast; the splash stays open and does not go on to the
            // home screen.
            activity.showToast("获取权限失败");
        }
    }
}
