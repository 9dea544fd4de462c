package di

/** The pass-delivery screen's graph, built on the first pass screen and kept after that. */
object DordaNoComponentHolder {
    @Volatile
    var component: DordaNoComponent? = null
}
