package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.base.BaseActivity;

import e.a.b.a.a_2;
import e.a.b.a.e_2;

import org.aspectj.lang.c_2;

public class PhotoActivityClosure extends a_2 {
public PhotoActivityClosure(Object[] args) {
  super(args);
}

@Override
public Object a(Object[] args) {
  // Unpacks the stored arguments by position, so their order must match how the array was built.
  Object[] state = this.a;
  PhotoActivity.b((BaseActivity) state[0], e_2.f(state[1]), (PhotoActivity.PhotoCallback) state[2], (c_2) state[3]);
  return null;
}
}
