/*
 * Supplies the device's best known location for parameter W as a "latitude,longitude" string.
 * collectValue first tries the base-class cache, bounded by the configured caching period. On a
 * miss, or when LocationHelper reports that the manager needs a refresh, it checks the
 * fine-location permission and asks LocationHelper for the best fix. It then formats both
 * coordinates with CoordinateFormatter and stores the string back in the cache. Each failing step
 * throws CollectionException instead of returning a partial value.
 */
package fingerprint;

import app.device.CoordinateFormatter;
import app.device.LocationHelper;
import app.device.LocationProvider;
import app.device.ValueSource;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.GpsCachingPeriod;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class LocationCollector extends BaseCollector implements ValueSource<String> {

    @NonNull
    public final Context context;
    @NonNull
    public final LocationProvider provider;
    /**
     * May be null. In that case no refresh check is made, cached strings keep being returned, and
     * a cache miss throws.
     */
    @Nullable
    public final LocationManager locationManager;
    @NonNull
    public final GpsCachingPeriod cachingPeriod;

    public LocationCollector(@NonNull final Context context,
                             @NonNull final LocationProvider provider,
                             @Nullable final LocationManager locationManager,
                             @NonNull final GpsCachingPeriod cachingPeriod) {
        super(ParameterType.W);
        this.context = context;
        this.provider = provider;
        this.locationManager = locationManager;
        this.cachingPeriod = cachingPeriod;
    }

    @Override
    @NonNull
    public LocationProvider getProvider() {
        return provider;
    }

    @Override
    @NonNull
    public Serializable collectValue() {
        // Reuse the cached value unless nothing is cached or the location manager needs a refresh.
        String gpsLocation = (String) getCachedValue(cachingPeriod.getPeriod());
        if (gpsLocation == null || (locationManager != null && LocationHelper.isRefreshNeeded(locationManager))) {
            final boolean permissionGranted = (androidx.core.content.ContextCompat.checkSelfPermission(context, Permission.ACCESS_FINE_LOCATION.getPermissionName()) == android.content.pm.PackageManager.PERMISSION_GRANTED);
            if (!permissionGranted) {
                throw new CollectionException("permission ACCESS_FINE_LOCATION was not granted");
            }
            // Checked after the permission, so a missing permission is reported first even when
            // there is no manager.
            if (locationManager == null) {
                throw new CollectionException("mLocationManager == null");
            }
            final Location bestLocation = LocationHelper.getBestLocation(locationManager);
            if (bestLocation == null) {
                throw new CollectionException("bestLocation == null");
            }
            gpsLocation = CoordinateFormatter.format(bestLocation.getLatitude()) + "," + CoordinateFormatter.format(bestLocation.getLongitude());
            // If a refresh was requested but one of the steps above throws, the exception
            // propagates even though an older cached string exists.
            setCachedValue(gpsLocation);
        }
        return gpsLocation;
    }

}
