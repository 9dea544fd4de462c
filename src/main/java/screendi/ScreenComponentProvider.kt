package screendi

import app.di5.AppComponent

/**
 * The screens' component, kept here once the Application has built it.
 */
object ScreenComponentProvider {

    @Volatile
    lateinit var INSTANCE: AppComponent
}
