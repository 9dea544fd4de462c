package app.di

object ComponentHolder {

    @Volatile
    var instance: DelegatingAppComponent? = null
        set(value) {
            field = value
            // The same graph is what AppComponent.INSTANCE hands out.
            AppComponent.instance = value
        }

}
