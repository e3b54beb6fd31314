package com.hjq.permissions;

import java.util.List;

/**
 * Stands in for XXPermissions' (com.hjq.permissions) OnPermission: the outcome of a request.
 */
public interface OnPermission {

    /**
     * @param granted the permissions granted
     * @param isAll   whether every requested permission was granted
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * @param denied the permissions denied
     * @param quick  whether a denial is permanent, so the system will not ask again
     */
    void noPermission(List<String> denied, boolean quick);
}
