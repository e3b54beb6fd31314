package com.zenravio.huasuanhaoche.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Desc : 调试日志注解
 * Calls of the method are logged with their arguments and duration (see {@link DebugLogAspect}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface DebugLog {

    /** The log tag. */
    String value() default "DebugLog";
}
