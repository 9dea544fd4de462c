package deliverydi

/** The delivery details screen's graph, built on the first details screen and kept after that. */
object DeliveryComponentHolder {
    @Volatile
    var instance: DeliveryComponent? = null
}
