/*
 * Listens for Android location updates and keeps one best fix with the time it was stored.
 * onLocationChanged ignores null locations and stores the first fix. After that it replaces the
 * fix only when a new reading reports a strictly smaller accuracy radius. The status and provider
 * callbacks do nothing, and all state sits in public fields, including a static instance slot.
 */
package ibox.pro.sdk.external;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.Date;

public final class LocationTracker implements LocationListener
{
    public static LocationTracker instance;


    public LocationFix lastFix;
    /**
     * Holds epoch millisecond 0 until the first fix is stored.
     */
    public Date lastFixTime = new Date(0);

    public void onLocationChanged(Location location)
    {
        if (location != null)
        {
            // keeps the most accurate fix received so far
            if (lastFix != null)
            {
                // Accuracy is a radius in metres, so smaller is better; an equal value keeps the
                // older fix, e.g. 12.0 followed by 12.0 leaves the first.
                if (location.getAccuracy() < lastFix.accuracy)
                {
                    lastFix = new LocationFix(location.getLatitude(), location.getLongitude(), location.getAccuracy());
                    lastFixTime = new Date();
                }
            }
            else
            {
                lastFix = new LocationFix(location.getLatitude(), location.getLongitude(), location.getAccuracy());
                lastFixTime = new Date();
            }
        }
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {}

    public void onProviderEnabled(String provider)
    {

    }

    public void onProviderDisabled(String provider)
    {

    }

    /**
     * Snapshot of a Location's coordinates and accuracy, with the float accuracy widened to
     * double.
     */
    public static final class LocationFix
    {
        public final double latitude;
        public final double longitude;
        public final double accuracy;

        public LocationFix(double latitude, double longitude, double accuracy)
        {
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
        }
    }
}
