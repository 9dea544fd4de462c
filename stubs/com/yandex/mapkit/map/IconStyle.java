// Stand-in for Yandex MapKit (com.yandex.mapkit / com.yandex.runtime, not served here): keeps the objects
// put on the map and computes camera positions, but draws no map.
package com.yandex.mapkit.map;

import android.graphics.PointF;

/** How a placemark icon is drawn; null fields keep the defaults. */
public final class IconStyle {
    private PointF anchor;
    private Object rotationType;
    private Float zIndex;
    private Boolean flat;
    private Boolean visible;
    private Float scale;
    private Object tappableArea;

    public IconStyle() {}

    public IconStyle(PointF anchor, Object rotationType, Float zIndex, Boolean flat, Boolean visible, Float scale, Object tappableArea) {
        this.anchor = anchor;
        this.rotationType = rotationType;
        this.zIndex = zIndex;
        this.flat = flat;
        this.visible = visible;
        this.scale = scale;
        this.tappableArea = tappableArea;
    }

    public PointF getAnchor() {
        return anchor;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Float getScale() {
        return scale;
    }
}
