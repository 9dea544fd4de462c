// Stand-in for Yandex MapKit (com.yandex.mapkit / com.yandex.runtime, not served here): keeps the objects
// put on the map and computes camera positions, but draws no map.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;

/** A map: its objects, its camera and its settings. */
public final class Map {
    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private final Logo logo = new Logo();
    private CameraPosition cameraPosition = new CameraPosition(new Point(55.751244, 37.618423), 10f, 0f, 0f);
    private boolean rotateGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean mode2D;

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public Logo getLogo() {
        return logo;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * The camera position that shows [geometry]: its centre, with the zoom at which the larger of
     * its spans fits the screen (360 degrees at zoom 0, halving with each zoom level).
     */
    public CameraPosition cameraPosition(Geometry geometry) {
        BoundingBox box = geometry.getBoundingBox();
        double south = box.getSouthWest().getLatitude();
        double west = box.getSouthWest().getLongitude();
        double north = box.getNorthEast().getLatitude();
        double east = box.getNorthEast().getLongitude();
        Point center = new Point((south + north) / 2, (west + east) / 2);
        double span = Math.max(Math.abs(north - south), Math.abs(east - west));
        float zoom = span <= 0 ? 17f : (float) Math.min(21.0, Math.max(0.0, Math.log(360.0 / span) / Math.log(2)));
        return new CameraPosition(center, zoom, cameraPosition.getAzimuth(), cameraPosition.getTilt());
    }

    public void move(CameraPosition position) {
        cameraPosition = position;
    }

    public void set2DMode(boolean enabled) {
        mode2D = enabled;
    }

    public boolean is2DMode() {
        return mode2D;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }
}
