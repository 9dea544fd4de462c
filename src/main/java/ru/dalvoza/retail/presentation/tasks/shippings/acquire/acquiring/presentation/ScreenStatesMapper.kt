/*
 * Maps store states to view states and creates fresh click handlers bound to the view model on
 * each mapping. Ready becomes a package list plus buttons, Idle and ShouldCreateRegistry both show
 * Empty, and Error shows the error with a retry handler.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStore

class ScreenStatesMapper(
    private val component: ShippingRegistriesViewModelImpl,
) : (ShippingRegistriesStore.State) -> ShippingRegistriesViewState {
    override fun invoke(state: ShippingRegistriesStore.State): ShippingRegistriesViewState = when (state) {
        is ShippingRegistriesStore.State.Ready -> ShippingRegistriesViewState.Ready(
            packages = state.packages
                .values
                .map { shippingPackage ->
                    PackageVm(
                        invoiceNumber = shippingPackage.humanReadableInvoiceNumber.value,
                        packageNumber = shippingPackage.packageNumber.value,
                        isGrayedOut = state.scannedPackages[shippingPackage.invoiceNumber] != shippingPackage.packageNumber,
                        onDeleteClick = ScanInvoiceAction(component, shippingPackage),
                    )
                }
                .sortedWith(GrayedOutComparator()),
            readyButtonType = when {
                state.scannedPackages.isEmpty() -> ReadyButtonType.SCAN
                else -> ReadyButtonType.CREATE_REGISTRY
            },
            onReadyClick = ReadyButtonAction(state, component),
            onScannerClick = ScannerClickRef(component),
        )
        ShippingRegistriesStore.State.Idle -> ShippingRegistriesViewState.Empty
        is ShippingRegistriesStore.State.Error -> ShippingRegistriesViewState.Error(
            error = state.error,
            onRetryClick = RetryClickRef(component),
        )
        is ShippingRegistriesStore.State.ShouldCreateRegistry -> ShippingRegistriesViewState.Empty
    }
}
