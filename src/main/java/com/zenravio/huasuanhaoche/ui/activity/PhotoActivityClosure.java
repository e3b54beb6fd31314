/*
 * AspectJ around-closure that, when proceeded, calls PhotoActivity.launch with the four values
 * held in state: the activity, an int unboxed by Conversions.intValue, the photo callback and the
 * join point.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.base.BaseActivity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class PhotoActivityClosure extends AroundClosure {
public PhotoActivityClosure(Object[] args) {
  super(args);
}

@Override
public Object run(Object[] args) {
  Object[] state = this.state;
  PhotoActivity.launch((BaseActivity) state[0], Conversions.intValue(state[1]), (PhotoActivity.PhotoCallback) state[2], (JoinPoint) state[3]);
  return null;
}
}
