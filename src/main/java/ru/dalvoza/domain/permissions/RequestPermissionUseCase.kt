/*
 * Makes sure both the Bluetooth scan and connect permissions are held. It checks them together and
 * sends any failure, through retryWhen, to a RequestBluetoothPermissionsMapper built around an
 * error resolver chosen from the given PermissionState. Completable.defer postpones the
 * isSupported check, the choice of resolver and the permission check until subscription, so each
 * subscriber gets its own resolver and mapper.
 */
package ru.dalvoza.domain.permissions

import android.Manifest
import io.reactivex.Completable
import java.util.concurrent.Callable
import ru.dalvoza.domain.UseCase
import ru.dalvoza.location.errors.CompositeErrorResolver
import ru.dalvoza.location.errors.ErrorPassingResolver

class RequestPermissionUseCase(
    permissionsDataSource: PermissionsDataSource,
    neverAskPermissionErrorResolverFactory: PermissionDeniedResolver.PermissionDeniedResolverFactory
) : UseCase<PermissionState>() {
    val permissionsDataSource: PermissionsDataSource = permissionsDataSource
    val neverAskPermissionErrorResolverFactory: PermissionDeniedResolver.PermissionDeniedResolverFactory =
        neverAskPermissionErrorResolverFactory

    override fun execute(params: PermissionState): Completable {
        return Completable.defer(Callable {
            // An unsupported data source counts as success, and the Completable completes with no
            // check.
            if(!permissionsDataSource.isSupported()) {
                Completable.complete()
            }
            else {
                // Without a settings strategy the errors are passed on unchanged
                val executeCallback = when(params) {
                    is PermissionState.IdleState -> ErrorPassingResolver
                    is PermissionState.SettingsOpeningState ->
                    CompositeErrorResolver(
                        neverAskPermissionErrorResolverFactory.create(Manifest.permission.BLUETOOTH_SCAN, params.message),
                        neverAskPermissionErrorResolverFactory.create(Manifest.permission.BLUETOOTH_CONNECT, params.message)
                    )
                }
                // For SettingsOpeningState the resolver above combines one denied-permission
                // resolver for each Bluetooth permission, both built with the same message.
                // Because retryWhen resubscribes to this check, each retry checks both permissions
                // again.
                permissionsDataSource
                    .checkPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
                    .retryWhen { errors -> RequestBluetoothPermissionsMapper(executeCallback).invoke(errors) }
            }
        })

    }
}
