package db

import app.push.PushTokenResponse
import io.reactivex.Completable
import io.reactivex.Single

/** The device's push token as the registration steps need it. */
interface PushTokenDataSource {

    /** Asks the platform for a fresh token (the old one is dropped); completes once it is stored. */
    fun fetchPushToken(): Completable

    /** The current token and whether the device must be registered with it or unregistered. */
    fun getPushToken(): Single<PushTokenResponse>
}
