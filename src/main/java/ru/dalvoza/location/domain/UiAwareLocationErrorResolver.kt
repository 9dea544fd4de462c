package ru.dalvoza.location.domain

import app.location2.LocationErrorResolver
import io.reactivex.Completable
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedException
import ru.dalvoza.domain.permissions.PermissionsDataSource
import ru.dalvoza.location.errors.ErrorResolver

class UiAwareLocationErrorResolver(
    private val permissionsDataSource: PermissionsDataSource,
    private val errorResolverDataSource: LocationErrorResolver
) : ErrorResolver {
    override fun resolve(e: Throwable): Completable {
        // Deferred, so the data source resolves e only on subscription, once for each subscriber.
        return Completable.defer {
            errorResolverDataSource.resolve(e)
                .onErrorResumeNext { throwable ->
                    Completable.error(PermissionDeniedException("User denied location permission", throwable))
                }
        }
    }

}
