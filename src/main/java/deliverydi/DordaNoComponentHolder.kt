package deliverydi

/** The pass-delivery scanner's graph, built on the first scanner screen and kept after that. */
object DordaNoComponentHolder {
    lateinit var INSTANCE: DordaNoComponent

    /** Whether [INSTANCE] has been set. */
    val isInitialized: Boolean
        get() = ::INSTANCE.isInitialized
}
