// Stand-in for Yandex MapKit (com.yandex.mapkit / com.yandex.runtime, not served here): keeps the objects
// put on the map and computes camera positions, but draws no map.
package com.yandex.mapkit.logo;

/** The map logo. */
public final class Logo {
    private Alignment alignment = new Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.BOTTOM);

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public Alignment getAlignment() {
        return alignment;
    }
}
