// Stand-in for Yandex MapKit (com.yandex.mapkit / com.yandex.runtime, not served here): keeps the objects
// put on the map and computes camera positions, but draws no map.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.layers.ObjectEvent;

/** Told when the user-position marks appear, change or go. */
public interface UserLocationObjectListener {
    void onObjectAdded(UserLocationView view);

    void onObjectRemoved(UserLocationView view);

    void onObjectUpdated(UserLocationView view, ObjectEvent event);
}
