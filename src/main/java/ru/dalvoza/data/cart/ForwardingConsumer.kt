package ru.dalvoza.data.cart

// Every kind forwards the value to the callback; kind only tells the call sites apart.
class ForwardingConsumer(val kind: Int, val callback: (Any?) -> Unit) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) {
        callback(t)
    }
}
