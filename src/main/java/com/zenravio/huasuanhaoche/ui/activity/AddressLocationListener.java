/*
 * Forwards each location fix from LocationHelper to AddEditAddressActivity.fillLocation; it is the
 * listener used when permission was already held at the tap.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.location.Location;

import com.zenravio.huasuanhaoche.utils.LocationHelper;

class AddressLocationListener extends LocationHelper.LocationCallback {
    final AddEditAddressActivity activity;

    AddressLocationListener(AddEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(Location location) {
        activity.fillLocation(location);
    }
}
