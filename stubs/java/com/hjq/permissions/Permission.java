package com.hjq.permissions;

/**
 * Stands in for XXPermissions' (com.hjq.permissions) Permission: names of runtime permissions.
 */
public final class Permission {

    /**
     * The library's Permission class names many more runtime permissions; this stub has only these
     * three.
     */
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String CAMERA = "android.permission.CAMERA";

    private Permission() {
    }
}
