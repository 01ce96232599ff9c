/*
 * Lazily created singleton around the system LocationManager. The getLastKnowLocation method scans
 * the enabled providers and keeps the newest cached fix without requesting fresh updates.
 */
package com.belmetec.app.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's last known location.
 */
public class GPSHelper {
    private static GPSHelper instance;
    private final LocationManager mLocationManager;

    private GPSHelper(Context context) {
        // The application context is used so that the singleton does not hold on to the first
        // caller's activity.
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized GPSHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GPSHelper(context);
        }
        return instance;
    }

    /**
     * The newest last known fix of the enabled providers, or null when none has one.
     */
    @SuppressLint("MissingPermission")
    public Location getLastKnowLocation() {
        Location best = null;
        for (String provider : mLocationManager.getProviders(true)) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            // A strictly newer fix wins, so on equal timestamps the provider listed first is kept.
            // For example, fixes timed 5 and 7 yield the one timed 7.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
