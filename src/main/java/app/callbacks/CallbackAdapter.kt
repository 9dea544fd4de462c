/*
 * Forwards each callback it implements to one delegate held as Any. Each override casts the
 * delegate to the type that callback needs and hands the call on, so an instance answers only the
 * callbacks whose cast matches its delegate; the others throw ClassCastException.
 */
package app.callbacks

import androidx.media3.exoplayer.H_2
import b1.x_2
import com.google.android.gms.tasks.OnCanceledListener
import com.google.common.collect.ImmutableList

internal class CallbackAdapter(
    private val delegate: Any,
) : ViewHolderStateTransition,
    e1.k_2.a_2<Any?>,
    e1.f_2<Any?>,
    b5.a_2.a_3<Any?>,
    OnCanceledListener {

    override fun c(value: Any?) {
        (delegate as ImmutableList.Builder<Y1.c_2>).add(value as Y1.c_2)
    }

    override fun e(): Any? {
        return (delegate as a5.d_2).f()
    }

    override fun invoke(listener: Any?) {
        (listener as x_2.c_2).G((delegate as H_2.b_2).`this$0`.N)
    }

    /**
     * Calling onComplete ends the Maybe empty, with no value and no error.
     */
    override fun onCanceled() {
        (delegate as io.reactivex.MaybeEmitter<*>).onComplete()
    }

}
