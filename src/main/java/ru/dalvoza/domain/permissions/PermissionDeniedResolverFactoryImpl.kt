/*
 * Makes PermissionDeniedResolver instances on demand: each create call takes a
 * PermissionsDataSource from the delegate's provider at that moment and binds it to the given
 * permission and message.
 */
package ru.dalvoza.domain.permissions

import ru.dalvoza.domain.permissions.PermissionDeniedResolver.PermissionDeniedResolverFactory

class PermissionDeniedResolverFactoryImpl(
    private val delegateFactory: PermissionDelegateFactory
) : PermissionDeniedResolverFactory {

    companion object {
        @JvmStatic
        fun create(delegateFactory: PermissionDelegateFactory) : dagger.internal.Factory<PermissionDeniedResolverFactory> {
            return dagger.internal.InstanceFactory.create<PermissionDeniedResolverFactory>(PermissionDeniedResolverFactoryImpl(delegateFactory))
        }
    }

    override fun create(permission: String, message: String) =
        PermissionDeniedResolver(
            permissionsDataSource = delegateFactory.provider.get(),
            permission = permission,
            message = message
        )
}
