/*
 * Gets one position for the caller. It first scans the last-known fixes of all enabled providers,
 * keeps the newest by time and answers at once if any exists. Only when no provider has a fix does
 * it start a single update, preferring the network provider, and answer from that listener on the
 * main looper.
 */
package com.zenravio.huasuanhaoche.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * Asks LocationManager for one location: the newest last-known fix of an enabled provider, else one
 * fresh update. The caller holds the location permission; with no provider it gets null.
 */
public class LocationHelper {

    @SuppressLint("MissingPermission")
    public void requestLocation(Context context, LocationCallback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The true argument limits the list to enabled providers; an empty list makes the method
        // answer null at once below.
        List<String> providers = manager.getProviders(true);
        Location best = null;
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            // Compares fix times so an older fix never wins: gps at time 100 and network at time
            // 200 picks network.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null || providers.isEmpty()) {
            callback.onLocation(best);
            return;
        }
        // The network provider is used when it is enabled; otherwise the first enabled one is.
        String provider = providers.contains(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : providers.get(0);
        manager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }

    /**
     * Called on the main thread with the location found, or null.
     */
    public abstract static class LocationCallback {

        public abstract void onLocation(Location location);
    }
}
