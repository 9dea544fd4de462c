package ru.dalvoza.domain.permissions

import ru.dalvoza.location.errors.ErrorResolver

abstract class PermissionErrorResolver<PermissionType : Throwable>(
    val permissionClass: Class<PermissionType>
) : ErrorResolver {

    /**
     * Final: subclasses only ever get permissionClass instances; other errors go to B8.a_2.h
     * unchanged.
     */
    final override fun resolve(e: Throwable): B8.a_2 {
        return if (permissionClass.isInstance(e)) {
            @Suppress("UNCHECKED_CAST")
            handlePermissionError(e as PermissionType)
        } else {
            B8.a_2.h(e)
        }
    }

    abstract fun handlePermissionError(permissionType: PermissionType): B8.a_2
}
