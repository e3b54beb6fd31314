/*
 * Around-advice for CheckNet methods. It asks the ConnectivityManager of the application held by
 * ActivityStack for the active network, and proceeds only when that network is connected. aspectOf
 * returns the single shared instance.
 */
package com.zenravio.huasuanhaoche.aop;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import app.main.core.helper.ActivityStack;

import com.zenravio.huasuanhaoche.R;

import org.aspectj.lang.ProceedingJoinPoint;

import toast.widget.util.ToastUtils;

/**
 * Desc : 网络检测切面
 * Runs a {@link CheckNet} method only while the network is connected; offline it shows the
 * network toast and the method does not run.
 */
public final class CheckNetAspect {

    private static final CheckNetAspect INSTANCE = new CheckNetAspect();

    public static CheckNetAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, CheckNet checkNet) throws Throwable {
        Application application = ActivityStack.getInstance().getApplication();
        // With no application or no ConnectivityManager the check cannot be made, so the method
        // runs.
        if (application != null) {
            ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    ToastUtils.show(R.string.common_network);
                    // The method is skipped and its caller receives null.
                    return null;
                }
            }
        }
        return joinPoint.proceed();
    }
}
