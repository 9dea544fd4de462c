/*
 * Sets up MapKit once, when the first activity is created. The API key comes from the app's
 * environment config, then background download starts with that activity.
 */
package ru.dalvoza.retail.presentation

import android.app.Activity
import android.os.Bundle
import app.galnorex.App
import com.yandex.mapkit.MapKitFactory
import ru.dalvoza.core.application.SimpleActivityLifecycleCallbacks

class MapKitActivityCallbacks(val app: EmployeeApp) : SimpleActivityLifecycleCallbacks() {
    var mapKitInitialized: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        // The flag is set before the MapKit calls, so later activities skip setup even if those
        // calls throw.
        if (!mapKitInitialized) {
            mapKitInitialized = true
            MapKitFactory.setApiKey((app as App).environmentConfig.supportKey)
            MapKitFactory.initializeBackgroundDownload(activity, null)
        }
    }
}
