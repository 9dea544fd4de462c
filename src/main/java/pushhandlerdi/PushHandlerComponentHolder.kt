package pushhandlerdi

object PushHandlerComponentHolder {

    /**
     * Null until the application builds it. Volatile so a component set on one thread is seen by others.
     */
    @JvmField
    @Volatile
    var INSTANCE: PushHandlerComponent? = null
}
