package app.di7

/**
 * Builds the main flow's [AppComponent] (the tab flows' customer session graph) from the core
 * graph and the app graph, in the Dagger builder style its callers use.
 */
object DaggerMainFlowComponent {

    fun builder(): Builder = Builder()

    class Builder {
        private var coreComponent: core.AppComponent? = null
        private var appComponent: app.di.AppComponent? = null

        fun coreComponent(coreComponent: core.AppComponent): Builder = apply { this.coreComponent = coreComponent }

        fun appComponent(appComponent: app.di.AppComponent): Builder = apply { this.appComponent = appComponent }

        fun build(): AppComponent = AppComponent(
            checkNotNull(coreComponent) { "coreComponent must be set" },
            checkNotNull(appComponent) { "appComponent must be set" }
        )
    }
}
