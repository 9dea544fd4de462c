/*
 * Adapts one target to whichever callback is invoked, casting it to the type that method needs: Rx
 * Maybe and Single sources, a Play services success listener, list-position checks, a refresh hook
 * and a display listener. The kind code matters only in b. The display callback derives frame
 * timing from the display's refresh rate and stores it on the helper held as target.
 */
package androidx.media3.exoplayer

import android.view.Display
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnSuccessListener
import ru.dalvoza.platform.gms.ids.GoogleDeviceIdentifiersSource
import ru.dalvoza.platform.gms.push.FirebasePushTokenSource
import ru.dalvoza.presentation.problem.ProblemViewComponentImpl
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.DeliveryIssuingTasksListAndroidView

class w_2(val target: Any, val kind: Int) : 
    e1.k_2.a_2,
    A1.l_2.c_2.a_2,
    OnSuccessListener<Any?>,
    io.reactivex.MaybeOnSubscribe<Any?>,
    io.reactivex.SingleOnSubscribe<Any?>,
    Yc.e_2,
    SwipeRefreshLayout.f_2 {

    /**
     * The device-identifier source's bridging helper receives the wrapped function together with
     * the emitter and completes the Maybe.
     */
    override fun subscribe(emitter: io.reactivex.MaybeEmitter<Any?>) {
        GoogleDeviceIdentifiersSource.bridgeTaskToEmitter(target as Function0<Unit>, emitter)
    }

    override fun b(position: Int): Boolean {
        return when (kind) {
            5 -> {
                val view = target as ProblemViewComponentImpl
                val adapter = view.reasonsAdapter
                // Matches exactly one position, one less than adapter.b(): if b() returns 4, only
                // position 3; if it returns 0, no valid position.
                position == adapter.b() - 1
            }
            else -> {
                // Any kind other than 5 defers to the delivery-issuing list's load-more check.
                val recycler = target as DeliveryIssuingTasksListAndroidView
                DeliveryIssuingTasksListAndroidView.isLoadMoreNeeded(recycler, position)
            }
        }
    }

    override fun c() {
        val refresher = target as Function0<Unit>
        refresher.invoke()
    }

    override fun d(display: Display?) {
        val helper = target as A1.l_2
        if (display != null) {
            // Refresh interval in nanoseconds, and 80% of it.
            helper.k = (1E9 / display.refreshRate).toLong()
            helper.l = helper.k * 80L / 100L
        } else {
            // Without a display both fields get the same constant, so neither keeps a value from
            // an earlier display.
            e1.l_2.f("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            helper.k = -9223372036854775807L
            helper.l = -9223372036854775807L
        }
    }

    override fun subscribe(emitter: io.reactivex.SingleEmitter<Any?>) {
        // The push-token source held as target serves the Single through its requestToken helper.
        FirebasePushTokenSource.requestToken(target as FirebasePushTokenSource, emitter)
    }

    override fun invoke(input: Any?) {
        // Each listener has O called with field M of the target.
        val presenter = target as H_2
        (input as b1.x_2.c_2).O(presenter.M)
    }

    override fun onSuccess(result: Any?) {
        val callback = target as Function1<Any?, Any?>
        callback.invoke(result)
    }
}
