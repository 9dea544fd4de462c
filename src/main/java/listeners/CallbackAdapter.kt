/*
 * One adapter object implements many unrelated listener interfaces: review completion, photo
 * paging, pull-to-refresh, scope setup, location, rollouts and messaging sync. Its only state is
 * the target. Whichever method is called decides what the target must be, and a mismatch throws
 * ClassCastException.
 */
package listeners

import android.util.Log
import androidx.compose.ui.graphics.colorspace.TransferParameters
import androidx.media3.exoplayer.PlaybackInfo
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.J_2
import deferral.ComponentProvider
import deferral.DeferredComponent
import gallery.GalleryPhoto
import io.sentry.ITransaction
import io.sentry.IScope
import io.sentry.ScopeCallback
import listenerevents.ListenerEvents
import playback.PlayerEvents
import provision.Provision
import reactive.EmitterSource
import reactive.ValueEmitter
import remoteconfig.RemoteConfigInterop
import reviewtasks.CompletionListener
import reviewtasks.ReviewTask
import rollouts.RolloutsSubscriber
import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.platform.gms.location.GoogleLocationPlatformAdapter
import ru.dalvoza.presentation.photo.PreviewPhotoFragment
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingAction
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingFragment
import ru.dalvoza.review.ui.InAppReviewFragment
import valuesource.ValueSource
import video.player.PositionListener

// Shared callback implementation; each method casts [target] to the object it serves.
class CallbackAdapter(@JvmField val target: Any) : Provision.ValueProvider,
    DeferredComponent.ReadyHandler,
    OnSuccessListener<Any>,
    EmitterSource,
    SwipeRefreshLayout.OnRefreshListener,
    CompletionListener,
    ListenerEvents.Event,
    ScopeCallback,
    OnFailureListener,
    PositionListener,
    CartProductDelegate.ProductCallback {

    /**
     * Navigation continues once the task completes, whatever the task's outcome.
     */
    override fun onComplete(task: ReviewTask) {
        (target as InAppReviewFragment).navigateAfterReview()
    }

    /**
     * Looks up the item at the new page. An index past the list or a non-photo item clears the
     * viewer rather than showing a stale image.
     */
    override fun onPositionChanged(position: Int) {
        val fragment = target as PreviewPhotoFragment
        val items = fragment.adapter.items
        val photo = items.getOrNull(position) as? GalleryPhoto
        val viewer = fragment.pageViewer
        if (photo != null) {
            viewer.show(photo.source)
        } else {
            viewer.clear()
        }
    }

    /**
     * The loading state is shown before the Refresh action is sent to the feature.
     */
    override fun onRefresh() {
        val presenter = (target as DeliveryIssuingFragment).presenter
        presenter.viewState.showLoading()
        presenter.feature.actions.send(DeliveryIssuingAction.Refresh)
    }

    override fun run(scope: IScope) {
        scope.setTransaction(target as ITransaction)
    }

    override fun provideValue(): Any? {
        return (target as ValueSource).compute()
    }

    override fun onLocationUpdate(emitter: ValueEmitter) {
        GoogleLocationPlatformAdapter.emitLastLocation(target as GoogleLocationPlatformAdapter, emitter)
    }

    /**
     * Registers the target with the provider's remote-config component. It logs only when debug
     * level (3) is loggable for that tag.
     */
    override fun onRolloutsReady(provider: ComponentProvider) {
        val subscriber = target as RolloutsSubscriber
        (provider.get() as RemoteConfigInterop).registerSubscriber(subscriber)
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    /**
     * Example with a=1, b=0, gamma=2, c=0.5, d=0.1: x=0.05 gives 0.05·0.5=0.025, and x=0.5 gives
     * (0.5)²=0.25.
     */
    fun invoke(x: Double): Double {
        val params = target as TransferParameters
        // When x equals d, the power branch is taken; below d the result is x scaled by c.
        return if (x >= params.d) Math.pow(params.a * x + params.b, params.gamma) else x * params.c
    }

    /**
     * Forwards the target's loading flag to the given listener.
     */
    override fun invoke(listener: Any?) {
        val playbackInfo = target as PlaybackInfo
        (listener as PlayerEvents.Listener).onPlaybackFlagChanged(playbackInfo.isLoading)
    }

    override fun onFailure(e: Exception) {
        (target as ValueEmitter).onError(e)
    }

    /**
     * Acts only when messaging.g.b() is true and subscriber.h.a() is non-null. It then reads g
     * while holding the subscriber's monitor.
     */
    override fun onSuccess(result: Any) {
        val messaging = target as FirebaseMessaging
        val subscriber = result as J_2
        if (messaging.g.b() && subscriber.h.a() != null) {
            // The lock is released before e(0L) is called, so the check and the call are not
            // atomic.
            val syncRunning = synchronized(subscriber) { subscriber.g }
            if (!syncRunning) {
                subscriber.e(0L)
            }
        }
    }
}
