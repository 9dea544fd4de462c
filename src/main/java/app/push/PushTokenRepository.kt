/*
 * Fetches the current push token and switches push delivery on or off.
 */
package app.push

import io.reactivex.Completable
import io.reactivex.Single

interface PushTokenRepository {

    fun fetchPushToken(): Single<PushTokenResponse>

    fun setPushEnabled(isEnabled: Boolean): Completable
}
