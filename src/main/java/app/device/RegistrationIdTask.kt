/*
 * Kind 0 counts installed packages, kind 1 reads the stored client id, and any other kind picks
 * the start value for the courier-delivery registry-photo store.
 */
package app.device

import fingerprint.PackageCountCollector
import java.util.concurrent.Callable
import io.reactivex.Single
import ru.dalvoza.data.registration.DeviceRegistrationRepository
import ru.dalvoza.data.registration.DalvozaClientIdDoesNotExistException
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoState
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.TakeRegistryPhotoStore

class RegistrationIdTask(val target: Any, val kind: Int) :
    Callable<Any?> {
    override fun call(): Any =
        when (kind) {
            // Flags of 0 request only basic package info, and only the size of the list is used.
            0 -> (target as PackageCountCollector).environment.context.getPackageManager().getInstalledPackages(0).size
            // A null id and a blank id both throw DalvozaClientIdDoesNotExistException, so callers
            // receive only a non-blank id.
            1 ->
                run {
                    (target as DeviceRegistrationRepository).deviceRegistrationStorage.getDalvozaClientId()?.takeIf { it.isNotBlank() }
                        ?: throw DalvozaClientIdDoesNotExistException()
                }
            else ->
                run {
                    (target as TakeRegistryPhotoStore).let {
                        // This store bootstraps from InitialState. An error state resumes from the
                        // state kept before the error, and any other state passes through
                        // unchanged.
                        when (val state = it.currentState) {
                            is RegistryPhotoState.InitialState -> it.handleBootstrap()
                            is RegistryPhotoState.ErrorWithPreviousState -> Single.just(state.previousState)
                            else -> Single.just(state)
                        }
                    }
                }
        }
}
