/*
 * Callable that returns the isUserRegistrationBind flag kept in the repository's registration
 * storage.
 */
package ru.dalvoza.data.registration

import java.util.concurrent.Callable

internal class IsLimitAdTrackingCallable constructor(
    private val repository: DeviceRegistrationRepository,
) : Callable<Boolean> {
    override fun call(): Boolean = repository.deviceRegistrationStorage.isUserRegistrationBind
}
