package androidx.media3.exoplayer

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnFailureListener
import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.retail.presentation.tasks.returns.ReturnTasksAndroidView

/**
 * Forwards each callback to target cast to that callback's expected type. There is no kind, so an
 * instance is usable only through the one method whose cast matches its target.
 */
class u_2(val target: Any) : 
    e1.k_2.a_2,
    OnFailureListener,
    io.reactivex.functions.BiConsumer,
    CartProductDelegate.Callback,
    SwipeRefreshLayout.f_2 {

    override fun accept(result: Any?, error: Any?) {
        val callback = target as Function2<Any?, Any?, Unit>
        callback.invoke(result, error)
    }

    override fun c() {
        val refresher = target as Function0<Unit>
        ReturnTasksAndroidView.runRefreshCallback(refresher)
    }

    override fun invoke(input: Any?) {
        val presenter = target as m0_2
        (input as b1.x_2.c_2).C(presenter.e)
    }

    override fun onFailure(exception: Exception) {
        val observer = target as io.reactivex.CompletableEmitter
        // The failure goes to the observer as an error and is not thrown here.
        observer.onError(exception)
    }
}
