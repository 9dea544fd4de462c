package ru.dalvoza.data.cart

// Every kind forwards the value to the callback; kind only tells the call sites apart.
class PaymentConsumer(val kind: Int, val callback: (Any?) -> Unit) : io.reactivex.functions.Consumer<Any?> {
    /**
     * Null values are passed through, and callback exceptions reach the caller.
     */
    override fun accept(t: Any?) {
        callback(t)
    }
}
