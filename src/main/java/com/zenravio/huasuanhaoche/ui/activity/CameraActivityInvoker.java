/*
 * AspectJ around-closure that replays CameraActivity.startWithPermission. The constructor stores
 * the call's arguments as state, and run ignores its own array and casts state slots 0 to 2 back.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.base.BaseActivity;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CameraActivityInvoker extends AroundClosure {
    public CameraActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CameraActivity.startWithPermission((BaseActivity) state[0],
                (CameraActivity.OnCameraListener) state[1], (JoinPoint) state[2]);

        return null;
    }
}
