package app.device;

import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reads the device's last known position for LocationCollector. A refresh is needed when the manager holds a fix
 * newer than the one that was handed out last.
 */
public final class LocationHelper {
    private static long lastHandedOutTime = Long.MIN_VALUE;

    private LocationHelper() {
    }

    /** The newest last known fix of all providers, or null when none has one (or reading it isn't allowed). */
    @Nullable
    public static Location getBestLocation(@NonNull LocationManager manager) {
        Location best = newestFix(manager);
        if (best != null) lastHandedOutTime = best.getTime();
        return best;
    }

    public static boolean isRefreshNeeded(@NonNull LocationManager manager) {
        Location newest = newestFix(manager);
        return newest != null && newest.getTime() > lastHandedOutTime;
    }

    @Nullable
    private static Location newestFix(@NonNull LocationManager manager) {
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            } catch (SecurityException | IllegalArgumentException ignored) {
                // a provider that may not be read gives no fix
            }
        }
        return best;
    }
}
