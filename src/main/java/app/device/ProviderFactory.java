/*
 * Returns a LocationProvider for a StoreType. Each of the two kinds is created on its first
 * request, then cached in a static field and returned on later calls.
 */
package app.device;

import android.content.Context;

import androidx.annotation.NonNull;

import fingerprint.StoreType;

public final class ProviderFactory {
    public static SimpleLocationProvider firstProvider;
    public static ContextLocationProvider secondProvider;

    public static final String KEY = StringDecoder.decode(new byte[]{});

    public static LocationProvider create(@NonNull StoreType storeType, @NonNull Context context) {
        // dispatch on the declaration order of the store type
        switch (storeType.ordinal()) {
            case 0:
                return firstProvider == null ? firstProvider = new SimpleLocationProvider() : firstProvider;
            case 1:
                // The context matters only on the first call; later calls return the cached
                // provider whatever context they pass.
                return secondProvider == null ? secondProvider = new ContextLocationProvider(context, KEY) : secondProvider;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + storeType + StringDecoder.decode(new byte[]{}));
        }
    }
}
