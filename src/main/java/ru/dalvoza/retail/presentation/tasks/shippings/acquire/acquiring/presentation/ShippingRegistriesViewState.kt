/*
 * Models three screen states: nothing to show, a ready package list with a button type and click
 * callbacks, or an error with a retry callback.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

sealed interface ShippingRegistriesViewState {
    object Empty : ShippingRegistriesViewState

    data class Ready(
        val packages: List<PackageVm>,
        val readyButtonType: ReadyButtonType,
        val onReadyClick: () -> Unit,
        val onScannerClick: () -> Unit,
    ) : ShippingRegistriesViewState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : ShippingRegistriesViewState
}
