/*
 * Requests one permission and, on failure, retries through a ResolvePermissionOnUiMapper that
 * receives both the Params and this use case. The fine-location resolver and the two resolver
 * factories are public fields that execute never reads itself, so only the mapper, holding this
 * instance, can reach them.
 */
package ru.dalvoza.domain.permissions

import android.Manifest
import io.reactivex.Completable
import ru.dalvoza.domain.UseCase

class ResolvePermissionOnUiUseCase(
    permissionsDataSource: PermissionsDataSource,
    uiAwarePermissionErrorResolver: FineLocationPermissionErrorResolver,
    permissionDeniedAlertResolverFactory: PermissionDeniedAlertResolver.Factory,
    neverAskResolverFactory: PermissionDeniedResolver.PermissionDeniedResolverFactory
) : UseCase<ResolvePermissionOnUiUseCase.Params>() {
    val permissionsDataSource: PermissionsDataSource       = permissionsDataSource
    val uiAwarePermissionErrorResolver: FineLocationPermissionErrorResolver = uiAwarePermissionErrorResolver
    val permissionDeniedAlertResolverFactory: PermissionDeniedAlertResolver.Factory = permissionDeniedAlertResolverFactory
    val neverAskResolverFactory: PermissionDeniedResolver.PermissionDeniedResolverFactory = neverAskResolverFactory


    /**
     * Unlike RequestPermissionUseCase there is no defer and no isSupported check, so
     * requestSinglePermission runs as soon as execute is called.
     */
    override fun execute(params: ResolvePermissionOnUiUseCase.Params): Completable {
        return permissionsDataSource.
          requestSinglePermission(
            params.permission
          ).
          retryWhen { errors -> ResolvePermissionOnUiMapper(params, this).invoke(errors) }
      }


    /**
     * A null deniedMessage leaves a denial unresolved; the settings resolver gets the strategy's message.
     */
    data class Params(
        val permission: String,
        val deniedMessage: String?,
        val strategy: PermissionState ) {
        /**
         * Fixes the permission to CAMERA and accepts only a SettingsOpeningState: for example,
         * Params(null, state) requests CAMERA and has no denied message.
         */
        constructor(deniedMessage: String?, strategy: PermissionState.SettingsOpeningState) :
            this(Manifest.permission.CAMERA, deniedMessage, strategy)
    }

}
