// Stand-in for Yandex MapKit (com.yandex.mapkit / com.yandex.runtime, not served here): keeps the objects
// put on the map and computes camera positions, but draws no map.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

/** Told when a map object is tapped; true means the tap was handled. */
public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
