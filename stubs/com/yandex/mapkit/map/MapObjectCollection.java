// Stand-in for Yandex MapKit (com.yandex.mapkit / com.yandex.runtime, not served here): keeps the objects
// put on the map and computes camera positions, but draws no map.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The objects put on a map. */
public final class MapObjectCollection {
    private final List<MapObject> objects = new ArrayList<>();

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider icon, IconStyle style) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point);
        placemark.setIcon(icon, style);
        objects.add(placemark);
        return placemark;
    }

    public List<PlacemarkMapObject> addPlacemarks(List<Point> points, ImageProvider icon, IconStyle style) {
        List<PlacemarkMapObject> added = new ArrayList<>(points.size());
        for (Point point : points) {
            added.add(addPlacemark(point, icon, style));
        }
        return added;
    }

    public void remove(MapObject mapObject) {
        objects.remove(mapObject);
    }

    public void clear() {
        objects.clear();
    }

    public List<MapObject> getObjects() {
        return Collections.unmodifiableList(objects);
    }
}
