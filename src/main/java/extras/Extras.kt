package extras

/** Values attached to a request under typed keys; [MutableExtras] is the form that can be written. */
open class Extras {
    val map: MutableMap<Key<*>, Any?> = LinkedHashMap()

    /** A key of extras; [default] is what a request reads when the key holds nothing. */
    class Key<T>(val default: T)

    companion object {
        @JvmField
        val Empty = Extras()
    }
}
