// Stand-in for Yandex MapKit (com.yandex.mapkit / com.yandex.runtime, not served here): keeps the objects
// put on the map and computes camera positions, but draws no map.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.PlacemarkMapObject;

/** The marks of the user position: a pin when standing, an arrow when moving. */
public final class UserLocationView {
    private final PlacemarkMapObject pin = new PlacemarkMapObject(new Point(0.0, 0.0));
    private final PlacemarkMapObject arrow = new PlacemarkMapObject(new Point(0.0, 0.0));

    public PlacemarkMapObject getPin() {
        return pin;
    }

    public PlacemarkMapObject getArrow() {
        return arrow;
    }
}
