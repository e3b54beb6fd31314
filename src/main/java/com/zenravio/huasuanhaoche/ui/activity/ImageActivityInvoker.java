package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Context;

import e.a.b.a.a_2;
import e.a.b.a.e_2;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;

public class ImageActivityInvoker extends a_2 {
   public ImageActivityInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object a(Object[] args) {
      Object[] state = this.a;
      // Slots are cast by position: context, image list, converted third value, join point. The
      // order must match the packed array.
      ImageActivity.startInternal((Context)state[0], (ArrayList)state[1], e_2.f(state[2]), (JoinPoint)state[3]);
      return null;
   }
}
