// Stand-in for Yandex MapKit (com.yandex.mapkit / com.yandex.runtime, not served here): keeps the objects
// put on the map and computes camera positions, but draws no map.
package com.yandex.mapkit.geometry;

/** Bounding boxes of geometries. */
public final class BoundingBoxHelper {
    private BoundingBoxHelper() {}

    /** The smallest box holding every point of [polyline]; a box at 0,0 for no points. */
    public static BoundingBox getBounds(Polyline polyline) {
        if (polyline.getPoints().isEmpty()) {
            Point zero = new Point(0.0, 0.0);
            return new BoundingBox(zero, zero);
        }
        double south = Double.MAX_VALUE, west = Double.MAX_VALUE;
        double north = -Double.MAX_VALUE, east = -Double.MAX_VALUE;
        for (Point p : polyline.getPoints()) {
            south = Math.min(south, p.getLatitude());
            north = Math.max(north, p.getLatitude());
            west = Math.min(west, p.getLongitude());
            east = Math.max(east, p.getLongitude());
        }
        return new BoundingBox(new Point(south, west), new Point(north, east));
    }
}
