/*
 * One class serves as several callback types at once, including an RxJava Function and Action, a
 * Play Services failure listener and several other interfaces. Each method casts payload to the
 * type it needs, and some methods also branch on kind. A method works only when payload has the
 * type that method casts to; any other pairing throws ClassCastException when the callback fires.
 * The kind 0 Action empties the cart repository, tells its listeners and reloads it. apply either
 * forwards to a function payload or builds an error state.
 */
package ru.dalvoza.data.auth

import com.google.android.gms.tasks.OnFailureListener
import io.sentry.SentryLevel
import ru.dalvoza.data.cart.CartRepository
import ru.dalvoza.data.cart.CartListener
import ru.dalvoza.retail.presentation.tasks.collecting.CollectingTasksAndroidView
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoState

class AuthCallbackDispatcher(
    val payload: Any,
    val kind: Int,
) : io.reactivex.functions.Function<Any?, Any?>,
    io.reactivex.functions.Action,
    e1.k_2.a_2<Any?>,
    e1.f_2<Any?>,
    c7.a_2.a_3<Any?>,
    OnFailureListener,
    Yc.e_2 {
    /**
     * Returns true when i is at or past the last adapter position. With 10 items, any i of 9 or
     * more gives true; with an empty adapter, any i of -1 or more does.
     */
    override fun b(i: Int): Boolean {
        val view = payload as CollectingTasksAndroidView
        val adapter = view.adapter
        return i >= adapter.itemCount - 1
    }

    override fun run() {
        when (kind) {
            0 -> {
                val repository = payload as CartRepository
                // The items are cleared before listeners receive "PRODUCT_ALL_IDS", so a listener
                // that reads the cart sees it empty. The refresh runs only after every listener
                // has been called.
                repository.cartItems.clear()
                for (listener in repository.listeners) {
                    listener.invoke("PRODUCT_ALL_IDS")
                }
                repository.refreshCart()
            }
            else -> (payload as CartListener).onCartChanged()
        }
    }

    override fun g(task: c7.b_2<Any?>) {
        (payload as T6.b_2).a.set(task.get() as C6.a_2)
    }

    override fun apply(obj: Any): Any? =
        when (kind) {
            0 -> (payload as (Any?) -> Any?).invoke(obj)
            1 -> (payload as (Any?) -> Any?).invoke(obj)
            2 -> (payload as (Any?) -> Any?).invoke(obj)
            3 -> (payload as (Any?) -> Any?).invoke(obj)
            4 -> (payload as (Any?) -> Any?).invoke(obj)
            5 -> (payload as (Any?) -> Any?).invoke(obj)
            6 -> (payload as (Any?) -> Any?).invoke(obj)
            7 -> (payload as (Any?) -> Any?).invoke(obj)
            8 -> (payload as (Any?) -> Any?).invoke(obj)
            9 -> (payload as (Any?) -> Any?).invoke(obj)
            10 -> (payload as (Any?) -> Any?).invoke(obj)
            11 -> (payload as (Any?) -> Any?).invoke(obj)
            12 -> (payload as (Any?) -> Any?).invoke(obj)
            else -> RegistryPhotoState.Error(payload as RegistryPhotoState, obj as Throwable)
        }

    override fun invoke(obj: Any?) {
        val callback = payload as d1.b_2
        (obj as b1.x_2.c_2).w(callback)
    }

    override fun c(item: Any?) {
        when (kind) {
            2 -> {
                val queue = payload as Y1.k_2
                val message = item as Y1.c_2
                val delayedMessage =
                    Y1.k_2.a_2(
                        message.b,
                        Y1.b_2.a(
                            message.c,
                            message.a,
                        ),
                    )
                queue.d.add(delayedMessage)
                // The new entry is always added to d. It is also passed to a only when k still
                // holds the unset marker or message.b is at least k.
                val minTimestamp = queue.k
                // -9223372036854775807L marks an unset time
                if (minTimestamp == -9223372036854775807L || message.b >= minTimestamp) {
                    queue.a(delayedMessage)
                }
            }
            else -> {
                // Any kind other than 2 treats payload as a Sentry transport event. It calls b on
                // the hint first and then logs a debug line through the enclosing transport's
                // logger.
                val transportEvent = payload as io.sentry.transport.b_2.b_3
                val hint = item as io.sentry.hints.f_2
                hint.b()
                transportEvent.`this$0`.c.logger.c(SentryLevel.DEBUG, "Disk flush envelope fired")
            }
        }
    }

    /**
     * Forwards a Play Services task failure to the SingleEmitter held in payload, so the Single
     * ends with that exception.
     */
    override fun onFailure(e: Exception) {
        val callback = payload as io.reactivex.SingleEmitter<*>
        callback.onError(e)
    }
}
