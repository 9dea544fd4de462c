package app

/**
 * Access to the app graph (app.di.AppComponent, also known as di.AppComponent) under the name the
 * retail screens and injectors import. All three accessors return the same assigned instance and
 * throw IllegalStateException while it is not set.
 */
object AppComponent {
    @JvmStatic
    val INSTANCE: app.di.AppComponent
        get() = app.di.AppComponent.INSTANCE

    object Holder {
        @JvmStatic
        val INSTANCE: app.di.AppComponent
            get() = app.di.AppComponent.INSTANCE
    }

    object AppComponentHolder {
        @JvmStatic
        val INSTANCE: app.di.AppComponent
            get() = app.di.AppComponent.INSTANCE
    }
}
