package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.base.BaseActivity;

import e.a.b.a.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Forwards a packed argument array to CameraActivity.startWithPermission.
 */
public class CameraActivityInvoker extends a_2 {
    public CameraActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        Object[] state = this.a;
        // Slots are cast by position: activity, listener, join point.
        CameraActivity.startWithPermission((BaseActivity) state[0],
                (CameraActivity.OnCameraListener) state[1], (JoinPoint) state[2]);

        return null;
    }
}
