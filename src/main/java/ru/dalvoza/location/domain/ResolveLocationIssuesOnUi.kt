package ru.dalvoza.location.domain

import android.Manifest
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import ru.dalvoza.domain.permissions.FineLocationPermissionErrorResolver
import ru.dalvoza.domain.permissions.PermissionDeniedResolver
import ru.dalvoza.domain.permissions.PermissionState
import ru.dalvoza.domain.permissions.PermissionsDataSource
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.location.errors.CompositeErrorResolver

class ResolveLocationIssuesOnUi(
    private val locationProvider: LocationProvider,
    private val permissionsDataSource: PermissionsDataSource,
    private val permissionsPreconditionsChecker: FineLocationPermissionChecker,
    private val uiAwarePermissionErrorResolver: FineLocationPermissionErrorResolver,
    private val uiAwareLocationErrorResolver: UiAwareLocationErrorResolver,
    private val neverAskResolver: PermissionDeniedResolver.PermissionDeniedResolverFactory
) {

    /** The screen that shows the location issues while they are being resolved. */
    interface IssuesView {
        fun showIssues()
        fun hideIssues()
    }

    lateinit var view: IssuesView

    /**
     * Shorthand for resolve() with the strategy that also installs the never-ask resolver carrying
     * this message.
     */
    fun resolveWithMessage(message: String): Completable {
        return resolve(
            PermissionState.SettingsOpeningState(
                message
            )
        )
    }

    /** [resolveWithMessage] for callers that pass the never-ask message directly. */
    fun resolve(message: String): Completable = resolveWithMessage(message)

    // Installs the UI-aware error resolvers and the permission precondition on the location provider on subscription.
    fun resolve(neverAskStrategy: PermissionState): Completable {
        // The BehaviorSubject never completes, so the Completable stays open and the resolvers
        // stay installed until disposal.
        return BehaviorSubject.createDefault(Unit)
            .doOnSubscribe {
                val resolver = CompositeErrorResolver(
                    uiAwarePermissionErrorResolver,
                    uiAwareLocationErrorResolver
                )
                // Only this strategy appends the never-ask resolver. Any other state installs the
                // permission and location resolvers alone.
                if (neverAskStrategy is PermissionState.SettingsOpeningState) {
                    locationProvider.setErrorResolver(
                        CompositeErrorResolver(
                            resolver,
                            neverAskResolver.create(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                neverAskStrategy.message
                            )
                        )
                    )
                } else {
                    locationProvider.setErrorResolver(resolver)
                }
                locationProvider.setPreconditionsChecker(permissionsPreconditionsChecker)
            }
            .doOnDispose {
                // Puts the provider's defaults back rather than restoring, so anything installed
                // before subscription is lost. The setters overwrite a single slot, so disposing one
                // resolve() result also resets what another resolve() call installed.
                locationProvider.resetErrorResolver()
                locationProvider.resetPreconditionsChecker()
            }
            .share()
            .ignoreElements()
    }

}
