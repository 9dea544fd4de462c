/*
 * Resolves location errors through the platform location error resolver; when that resolution
 * fails, the failure becomes a PermissionDeniedException keeping the original as its cause, while
 * errors not given to the resolver fail unchanged.
 */
package ru.dalvoza.location.domain

import app.location2.LocationErrorResolver
import io.reactivex.Completable
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedException
import ru.dalvoza.domain.permissions.PermissionsDataSource
import ru.dalvoza.location.errors.ErrorResolver
import ru.dalvoza.platform.location.errors.ResolvableError

class UiAwareLocationErrorResolver(
    internal val permissionsDataSource: PermissionsDataSource,
    internal val errorResolverDataSource: LocationErrorResolver
) : ErrorResolver {
    override fun resolve(e: Throwable): Completable {
        // defer postpones the type check and the resolver call until subscription.
        return Completable.defer {
            // Only errors the platform can resolve (by asking the user) go to the resolver.
            val resolvable = e as? ResolvableError ?: return@defer Completable.error(e)
            errorResolverDataSource.resolveError(resolvable)
                .onErrorResumeNext { throwable: Throwable ->
                    Completable.error(PermissionDeniedException("User denied location permission", throwable))
                }
        }
    }

}
