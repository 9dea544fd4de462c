/*
 * Lets one callback act as an RxJava Predicate or Consumer or as an OnSuccessListener; accept,
 * onSuccess and test all pass their argument straight to the callback.
 */
package ru.dalvoza.data.check

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import com.google.android.gms.tasks.OnSuccessListener

internal class CallbackAdapter(private val kind: Int, private val callback: (Any?) -> Any?) :
    Predicate<Any>,
    OnSuccessListener<Any>,
    Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
    }

    override fun onSuccess(t: Any) {
        callback.invoke(t)
    }

    /**
     * Whatever kind is, the result is cast to Boolean, so a callback returning anything else makes
     * test throw ClassCastException.
     */
    override fun test(t: Any): Boolean =
        when (kind) {
            0 -> callback.invoke(t) as Boolean
            1 -> callback.invoke(t) as Boolean
            else -> callback.invoke(t) as Boolean
        }
}
