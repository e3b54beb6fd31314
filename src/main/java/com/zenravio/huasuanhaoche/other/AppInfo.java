/*
 * Exposes the application id through one static getter. The private constructor keeps the class
 * from being instantiated.
 */
package com.zenravio.huasuanhaoche.other;

/**
 * Desc : 应用信息
 */
public final class AppInfo {

    /** The application id; the manifest's FileProvider authority is it plus ".provider". */
    private static final String APPLICATION_ID = "com.zenravio.huasuanhaoche";

    private AppInfo() {}

    public static String getApplicationId() {
        return APPLICATION_ID;
    }
}
