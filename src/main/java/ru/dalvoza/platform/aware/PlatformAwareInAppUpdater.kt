/*
 * Checks for app updates through the platform updater, which the provider supplies first; an error
 * from either step reaches the subscriber.
 */
package ru.dalvoza.platform.aware

import io.reactivex.Single
import app.platform.ReactivePlatformServices
import ru.dalvoza.platform.inappupdate.InAppUpdater

class PlatformAwareInAppUpdater(
    private val platformServicesProvider: ReactivePlatformServices
) : InAppUpdater {

    override fun checkUpdate(): Single<InAppUpdater.UpdateResult> =
        platformServicesProvider.getInAppUpdater().flatMap { it.checkUpdate() }
}
