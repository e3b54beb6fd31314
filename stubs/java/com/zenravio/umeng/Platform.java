package com.zenravio.umeng;

/**
 * Stand-in for the app's sign-in and share module (com.zenravio.umeng, over a service this machine
 * lacks): the platforms the app signs in with and shares to.
 */
public enum Platform {
    /** WeChat friends; also WeChat sign-in. */
    WECHAT,
    /** WeChat Moments. */
    CIRCLE
}
