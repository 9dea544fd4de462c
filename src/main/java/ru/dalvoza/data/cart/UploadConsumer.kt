package ru.dalvoza.data.cart

// Every kind forwards the value to the callback; kind only tells the call sites apart.
class UploadConsumer(val kind: Int, val callback: (Any?) -> Unit) : io.reactivex.functions.Consumer<Any?> {
    /**
     * The value is forwarded as is; nothing is stored or filtered.
     */
    override fun accept(t: Any?) {
        callback(t)
    }
}
