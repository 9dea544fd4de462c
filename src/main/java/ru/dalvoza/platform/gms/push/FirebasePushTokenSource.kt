/*
 * Push token source backed by one lazily created FirebaseMessaging instance. Token requests are
 * wrapped as a Single on the io scheduler, and enabling or disabling push is a Completable that
 * flips auto-init through AutoInitToggle.
 */
package ru.dalvoza.platform.gms.push

import app.push.PushTokenRepository
import app.push.PushTokenResponse
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.platform.push.data.PushTokenType

class FirebasePushTokenSource(private val schedulers: SchedulerProvider) : PushTokenRepository {
    /**
     * Created on first access and shared with AutoInitToggle.
     */
    internal val messaging: FirebaseMessaging by lazy {
        FirebaseMessaging.getInstance()
    }

    override fun fetchPushToken(): Single<PushTokenResponse> {
        // Each subscription starts a fresh token request.
        return Single.create(::requestToken)
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * Bridges the Task listeners into the emitter: success emits the token inside
     * PushTokenResponse, failure goes to onError.
     */
    private fun requestToken(emitter: SingleEmitter<PushTokenResponse>) {
        messaging.token
            .addOnSuccessListener { token ->
                val type = PushTokenType.FIREBASE
                emitter.onSuccess(PushTokenResponse(token))
            }
            .addOnFailureListener { emitter.onError(it) }
    }

    override fun setPushEnabled(enabled: Boolean): Completable {
        // Nothing changes until the Completable is subscribed.
        return Completable.fromAction(AutoInitToggle(this, enabled))
    }
}
