package app.di7

object ComponentHolder {
    /**
     * Volatile so an instance assigned on one thread is visible on others.
     */
    @Volatile
    lateinit var instance: AppComponent
}
