/*
 * Creates a SecureAuthStore from the component's store factory, calling getStore() and create()
 * again on every invoke.
 */
package ru.dalvoza.secure.presentation

import ru.dalvoza.secure.domain.SecureAuthStore
import ru.dalvoza.secure.presentation.SecureAuthViewModelImpl as SecureAuthComponentImpl

internal class SecureAuthStoreProvider(
    private val component: SecureAuthComponentImpl,
) : Function0<SecureAuthStore> {

    override fun invoke(): SecureAuthStore {
        return component.storeFactory.getStore().create()
    }
}
