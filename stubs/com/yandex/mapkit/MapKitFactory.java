// Stand-in for Yandex MapKit (com.yandex.mapkit / com.yandex.runtime, not served here): keeps the objects
// put on the map and computes camera positions, but draws no map.
package com.yandex.mapkit;

import android.content.Context;

/** Entry point of the map library: the API key and the shared MapKit instance. */
public final class MapKitFactory {
    private static final MapKit INSTANCE = new MapKit();
    private static String apiKey;

    private MapKitFactory() {}

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static String getApiKey() {
        return apiKey;
    }

    /** Starts the background download of map data; there is nothing to download here. */
    public static void initializeBackgroundDownload(Context context, Object listener) {
        INSTANCE.initialize(context);
    }

    public static MapKit getInstance() {
        return INSTANCE;
    }
}
