// Stand-in for Yandex MapKit (com.yandex.mapkit / com.yandex.runtime, not served here): keeps the objects
// put on the map and computes camera positions, but draws no map.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

/** An object on the map that can be tapped. */
public class MapObject {
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    public void addTapListener(MapObjectTapListener listener) {
        tapListeners.add(listener);
    }

    public void removeTapListener(MapObjectTapListener listener) {
        tapListeners.remove(listener);
    }

    /** Passes a tap at [point] to the listeners until one handles it. */
    public boolean tap(Point point) {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(this, point)) return true;
        }
        return false;
    }
}
