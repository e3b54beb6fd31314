package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.base.BaseActivity;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CameraMethodInvoker extends AroundClosure {
    public CameraMethodInvoker(Object[] args) {
        super(args);
    }

    /** Runs the woven camera call with the arguments stored in this closure. */
    @Override
    public Object run(Object[] args) {
        // The stored state must hold, in this order, the activity, the camera listener and the
        // join point; args is not read.
        Object[] state = this.state;
        CameraActivity.launch((BaseActivity) state[0], (CameraActivity.OnCameraListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
