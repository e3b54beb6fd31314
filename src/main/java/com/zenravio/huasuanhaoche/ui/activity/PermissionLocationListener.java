/*
 * Forwards each location fix to AddEditAddressActivity.fillLocation; it serves the request started
 * from onRequestPermissionsResult after a permission is granted.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.location.Location;

import com.zenravio.huasuanhaoche.utils.LocationHelper;

class PermissionLocationListener extends LocationHelper.LocationCallback {
    final AddEditAddressActivity activity;

    PermissionLocationListener(AddEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(Location location) {
        activity.fillLocation(location);
    }
}
