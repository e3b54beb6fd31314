/*
 * AspectJ around-closure for PhotoActivity.startInternal. run ignores its parameter and rebuilds
 * the call from the captured state: the activity, an int unboxed by Conversions.intValue, the
 * photo callback and the join point. It returns null.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.base.BaseActivity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class PhotoActivityInvoker extends AroundClosure {
   public PhotoActivityInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      PhotoActivity.startInternal((BaseActivity)state[0], Conversions.intValue(state[1]), (PhotoActivity.PhotoCallback)state[2], (JoinPoint)state[3]);
      return null;
   }
}
