/*
 * States of registry printing: idle, a pending print that carries the registry URL and number, and
 * done.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

sealed class PrintRegistryState {

    object PrintRegistryIdle : PrintRegistryState()

    data class PrintRegistry(
        val registryUrl: String,
        val registryNumber: String,
    ) : PrintRegistryState()

    object PrintRegistryDone : PrintRegistryState()
}
