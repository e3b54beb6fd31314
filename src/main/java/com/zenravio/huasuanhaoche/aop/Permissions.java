/*
 * Declares the permissions a method needs; PermissionsAspect requests all of them and runs the
 * method only when every one is granted.
 */
package com.zenravio.huasuanhaoche.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Desc : 权限申请注解
 * The method runs once all these permissions are granted (see {@link PermissionsAspect}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permissions {

    String[] value();
}
