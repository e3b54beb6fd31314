package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.base.BaseActivity;

import e.a.b.a.a_2;
import e.a.b.a.e_2;

import org.aspectj.lang.JoinPoint;

public class PhotoActivityInvoker extends a_2 {
   public PhotoActivityInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object a(Object[] args) {
      Object[] state = this.a;
      // Slots are cast by position: activity, converted second value, photo callback, join point.
      PhotoActivity.startInternal((BaseActivity)state[0], e_2.f(state[1]), (PhotoActivity.PhotoCallback)state[2], (JoinPoint)state[3]);
      return null;
   }
}
