/*
 * Bridges Rx, Play services, swipe-refresh and player-listener callbacks to one target with no
 * kind code. Each method casts target to its own expected type, so only the method that matches
 * how the instance was built can succeed.
 */
package androidx.media3.exoplayer

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnFailureListener
import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.retail.presentation.tasks.returns.ReturnTasksAndroidView

class u_2(val target: Any) : 
    androidx.media3.common.util.ListenerSet.Event<Any>,
    OnFailureListener,
    io.reactivex.functions.BiConsumer<Any?, Any?>,
    CartProductDelegate.Callback,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Hands the pair on unchanged; either argument may be null.
     */
    override fun accept(result: Any?, error: Any?) {
        val callback = target as Function2<Any?, Any?, Unit>
        callback.invoke(result, error)
    }

    override fun onRefresh() {
        val refresher = target as Function0<Unit>
        // The refresh goes through the returns view's helper rather than being invoked here
        // directly.
        ReturnTasksAndroidView.runRefreshCallback(refresher)
    }

    override fun invoke(input: Any) {
        val presenter = target as PlaybackInfo
        (input as androidx.media3.common.Player.Listener).onPlaybackStateChanged(presenter.playbackState)
    }

    /**
     * Routes a failed Play services task into the Completable, which ends with this error.
     */
    override fun onFailure(exception: Exception) {
        val observer = target as io.reactivex.CompletableEmitter
        observer.onError(exception)
    }
}
