// Stand-in for Yandex MapKit (com.yandex.mapkit / com.yandex.runtime, not served here): keeps the objects
// put on the map and computes camera positions, but draws no map.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.map.MapWindow;

/** Shows the user position on a map window. Making it visible adds the marks once. */
public final class UserLocationLayer {
    private final MapWindow mapWindow;
    private final UserLocationView view = new UserLocationView();
    private UserLocationObjectListener listener;
    private boolean visible;
    private boolean added;

    public UserLocationLayer(MapWindow mapWindow) {
        this.mapWindow = mapWindow;
    }

    public void setObjectListener(UserLocationObjectListener listener) {
        this.listener = listener;
        if (visible) notifyAdded();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (visible) notifyAdded();
    }

    private void notifyAdded() {
        if (!added && listener != null) {
            added = true;
            listener.onObjectAdded(view);
        }
    }
}
