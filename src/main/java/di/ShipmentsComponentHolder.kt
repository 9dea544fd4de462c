package di

/**
 * Keeps the shipments screen's component once it is built, so later screens reuse it.
 */
object ShipmentsComponentHolder {
    var instance: ShipmentsComponent? = null
}
