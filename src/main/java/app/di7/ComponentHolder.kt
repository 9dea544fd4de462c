package app.di7

object ComponentHolder {
    /**
     * Volatile so an instance assigned on one thread is visible on others; null until the first
     * screen builds it.
     */
    @Volatile
    @JvmField
    var INSTANCE: AppComponent? = null

    /** The kept component, built with [create] and kept on first use. */
    fun getOrCreate(create: () -> AppComponent): AppComponent = INSTANCE ?: create().also { INSTANCE = it }
}
