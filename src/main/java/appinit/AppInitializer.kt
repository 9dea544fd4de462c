package appinit

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * The start-up work that must run before anything else in the app's main process: Firebase, which
 * crash reporting and pushes need. Without the Firebase settings in the resources (google_app_id)
 * Firebase stays off and the app runs without it.
 */
object AppInitializer {

    fun init(application: Application) {
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(application)
        }
    }
}
