package com.zenravio.huasuanhaoche.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Desc : 防重复点击注解
 * Marks a click handler whose second click within the interval is dropped.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {

    /** The interval in milliseconds. */
    long value() default 1000;
}
