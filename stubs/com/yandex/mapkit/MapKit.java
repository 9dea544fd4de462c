// Stand-in for Yandex MapKit (com.yandex.mapkit / com.yandex.runtime, not served here): keeps the objects
// put on the map and computes camera positions, but draws no map.
package com.yandex.mapkit;

import android.content.Context;

import com.yandex.mapkit.map.MapWindow;
import com.yandex.mapkit.user_location.UserLocationLayer;

/** The map library: started and stopped with the screens that show maps. */
public final class MapKit {
    private int started;
    private Context context;

    void initialize(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void onStart() {
        started++;
    }

    public void onStop() {
        if (started > 0) started--;
    }

    public boolean isStarted() {
        return started > 0;
    }

    public UserLocationLayer createUserLocationLayer(MapWindow mapWindow) {
        return new UserLocationLayer(mapWindow);
    }
}
