package ru.dalvoza.data.cart

// Every kind forwards the value to the callback; kind only tells the call sites apart.
class ValueConsumer(val kind: Int, val callback: (Any?) -> Unit) : io.reactivex.functions.Consumer<Any?> {
    /**
     * Null values reach the callback unchanged, and anything the callback throws propagates to the
     * caller.
     */
    override fun accept(t: Any?) {
        callback(t)
    }
}
