/*
 * Checks a permission that is denied for good on its first request. ResolvePermissionOnUiUseCase
 * must then offer the system settings with the message from the SettingsOpeningState strategy, and
 * afterwards request the permission again. One DeniedForGoodOnce instance is passed as the data
 * source, used by the location resolver, and returned by both factory lambdas, so every request
 * and every settings message is recorded in one place.
 */
package ru.dalvoza.domain.permissions

import android.app.Application
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedPermanentlyException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResolvePermissionOnUiUseCaseTest {

    /** Denies the first request for good and grants the next; keeps the messages the settings were offered with. */
    private class DeniedForGoodOnce : PermissionsDataSource {
        /**
         * Counts calls to requestSinglePermission. The call made when the count is 0 fails, and
         * every later call completes.
         */
        var requests = 0
        val settingsMessages = ArrayList<String>()
        /**
         * defer runs the check at subscription rather than when the Completable is built, so each
         * resubscription counts as a new request and can get the second answer.
         */
        override fun requestSinglePermission(permission: String): Completable = Completable.defer {
            if (requests++ == 0) Completable.error(PermissionDeniedPermanentlyException(permission)) else Completable.complete()
        }
        /**
         * Records the message and completes, which stands for the user returning from the
         * settings.
         */
        override fun requestPermissionsWithMessage(permission: String, message: String): Completable {
            settingsMessages += message
            return Completable.complete()
        }
        override fun requestPermissions(vararg permissions: String) = Completable.complete()
        override fun isSupported() = true
        override fun checkPermissions(vararg permissions: String) = Completable.complete()
        override fun requestPermission(permission: String) = Completable.complete()
        override fun observePermission(permission: String): Single<PermissionState2> = Single.never()
        override fun checkPermissionWithMessage(permission: String, message: String) = Completable.complete()
    }

    @Test
    fun aPermissionDeniedForGoodOffersTheSettingsWithTheStrategysMessage() {
        val permissions = DeniedForGoodOnce()
        val useCase = ResolvePermissionOnUiUseCase(
            permissions,
            FineLocationPermissionErrorResolver(permissions),
            PermissionDeniedAlertResolverFactoryImpl(PermissionDeniedAlertResolverFactoryHolder { permissions }),
            PermissionDeniedResolverFactoryImpl(PermissionDelegateFactory { permissions }),
        )

        useCase.execute(
            ResolvePermissionOnUiUseCase.Params("Camera is needed", PermissionState.SettingsOpeningState("Open the settings"))
        ).test().assertComplete()

        // Only the strategy's message may reach the settings offer, and it is offered exactly
        // once.
        assertEquals(listOf("Open the settings"), permissions.settingsMessages)
        // Two requests: the one that fails for good, and the one made after the settings were
        // offered.
        assertEquals(2, permissions.requests)
    }
}
