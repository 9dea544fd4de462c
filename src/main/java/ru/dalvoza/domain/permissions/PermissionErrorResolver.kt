/*
 * Base for resolvers that handle one Throwable type: resolve checks the error's runtime class and
 * passes matching errors to handlePermissionError, while any other error comes back as a failed
 * Completable.
 */
package ru.dalvoza.domain.permissions

import ru.dalvoza.location.errors.ErrorResolver

abstract class PermissionErrorResolver<PermissionType : Throwable>(
    val permissionClass: Class<PermissionType>
) : ErrorResolver {

    final override fun resolve(e: Throwable): io.reactivex.Completable {
        return if (permissionClass.isInstance(e)) {
            @Suppress("UNCHECKED_CAST")
            handlePermissionError(e as PermissionType)
        } else {
            io.reactivex.Completable.error(e)
        }
    }

    abstract fun handlePermissionError(permissionType: PermissionType): io.reactivex.Completable
}
