/*
 * AspectJ around-closure that replays ImageActivity.startCheckNet. run ignores its argument and
 * unpacks the captured state as context, image list, an int via Conversions.intValue, and the join
 * point.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;

public class ImageActivityInvoker extends AroundClosure {
   public ImageActivityInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ImageActivity.startCheckNet((Context)state[0], (ArrayList)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
      return null;
   }
}
