/*
 * Around-advice for Permissions methods. It takes the first Activity among the arguments, requests
 * the listed permissions through XXPermissions and proceeds from the grant callback. The advice
 * itself always returns null at once, so the method's own return value never reaches its caller.
 */
package com.zenravio.huasuanhaoche.aop;

import android.app.Activity;
import android.util.Log;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.List;

import toast.widget.util.ToastUtils;

/**
 * Desc : 权限申请切面
 * Asks for a {@link Permissions} method's permissions, through the activity among its arguments,
 * and runs the method once all are granted. The method may so run after this call returns.
 */
public final class PermissionsAspect {

    private static final PermissionsAspect INSTANCE = new PermissionsAspect();

    public static PermissionsAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, Permissions permissions) {
        Activity activity = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof Activity) {
                activity = (Activity) arg;
                break;
            }
        }
        if (activity == null) {
            Log.e("PermissionsAspect", "No activity to ask for permissions: " + joinPoint.getSignature());
            // Without an Activity nothing can be requested, so the method does not run.
            return null;
        }
        // An effectively final copy is needed because activity is reassigned in the loop, and the
        // anonymous callback can only capture final locals.
        Activity host = activity;
        XXPermissions.with(activity)
                .permission(permissions.value())
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // A partial grant does not run the method.
                        if (isAll) {
                            proceed(joinPoint);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When quick is true, the user is also sent to the app's permission
                        // settings; otherwise only a toast is shown.
                        if (quick) {
                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(host);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                });
        return null;
    }

    private static void proceed(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (Throwable throwable) {
            // The callback cannot throw checked Throwables, so those are rethrown wrapped in a
            // RuntimeException; runtime exceptions pass through unchanged.
            throw throwable instanceof RuntimeException ? (RuntimeException) throwable : new RuntimeException(throwable);
        }
    }
}
