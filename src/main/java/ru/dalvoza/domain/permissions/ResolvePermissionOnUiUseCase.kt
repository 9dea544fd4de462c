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
     * Requests one permission; a new resolver for that same permission is built each time
     * retryWhen subscribes.
     */
    override fun execute(params: ResolvePermissionOnUiUseCase.Params): Completable {
        return permissionsDataSource.
          requestSinglePermission(
            params.permission
          ).
          retryWhen { errors ->
            // The strategy decides between sending the user to settings and showing the denial alert
            when(params.strategy) {
              is PermissionState.SettingsOpeningState -> neverAskResolverFactory.create(
                params.permission,
                params.deniedMessage?:""
              )
              else -> permissionDeniedAlertResolverFactory.create(params.permission, params.deniedMessage?:"")
            }.let { resolver -> RequestBluetoothPermissionsMapper(resolver).invoke(errors) }
          }
      }


    /**
     * A null deniedMessage reaches either resolver as an empty string.
     */
    data class Params(
        val permission: String,
        val deniedMessage: String?,
        val strategy: PermissionState ) {
        /**
         * Fixes the permission to CAMERA and accepts only SettingsOpeningState, so execute always
         * takes the settings branch.
         */
        constructor(deniedMessage: String?, strategy: PermissionState.SettingsOpeningState) :
            this(Manifest.permission.CAMERA, deniedMessage, strategy)
    }

}
