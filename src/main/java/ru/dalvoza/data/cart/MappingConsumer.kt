/*
 * Serves one callback as RxJava Function and Consumer: apply returns its result, accept discards
 * it.
 */
package ru.dalvoza.data.cart

class MappingConsumer(val kind: Int, val callback: (Any?) -> Any?) : io.reactivex.functions.Function<Any, Any?>,
    io.reactivex.functions.Consumer<Any?> {
    override fun apply(t: Any): Any? {
        return callback(t)
    }

    override fun accept(t: Any?) {
        callback(t)
    }
}
