/*
 * Pairs the installation-id and push-token populators; the deferred Completable calls
 * PopulatorMerger(this) again on each subscription.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable

class PopulatePlatformCompletable(
    val populatePlatformAppInstallationId: PopulatePlatformAppInstallationId,
    val populatePlatformPushToken: PopulatePlatformPushToken
) {

    fun createDeferredCompletable(): Completable {
        return Completable.defer(PopulatorMerger(this))
    }

}
