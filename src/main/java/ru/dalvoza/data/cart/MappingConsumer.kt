package ru.dalvoza.data.cart

class MappingConsumer(val kind: Int, val callback: (Any?) -> Any?) : F8.h_2<Any, Any?>,
    F8.f_2<Any?> {
    override fun apply(t: Any): Any? {
        return callback(t)
    }

    /**
     * The callback runs for both interfaces, but its result is discarded here.
     */
    override fun c(t: Any?) {
        callback(t)
    }
}
