package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

import delivery.InvoiceNumber
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStore

class ScreenStatesMapper(
    private val component: ShippingRegistriesViewModelImpl,
) : (ShippingRegistriesStore.State) -> DeliveryIssuingCourierScannerPresenter.ScreenModel {
    /**
     * A package is marked incorrect unless its scanned number equals its package number. Packages
     * that are not scanned yet are also marked incorrect.
     */
    override fun invoke(state: ShippingRegistriesStore.State): DeliveryIssuingCourierScannerPresenter.ScreenModel = when (state) {
        is ShippingRegistriesStore.State.Ready -> DeliveryIssuingCourierScannerPresenter.LoadingState(
            items = state.packages
                .values
                .map { shippingPackage ->
                    ShippingPackageItem(
                        label = shippingPackage.humanReadableInvoiceNumber,
                        packageNumber = shippingPackage.packageNumber,
                        isIncorrect = state.scannedPackages[InvoiceNumber(shippingPackage.invoiceNumber)]?.value != shippingPackage.packageNumber,
                        onScan = ScanInvoiceAction(component, shippingPackage),
                    )
                }
                .sortedWith(ShippingPackageItemComparator()),
            readyButtonType = when {
                // An empty scanned map shows SCAN. Any entry shows CREATE_REGISTRY, which matches
                // Confirm's non-empty check.
                state.scannedPackages.isEmpty() -> ReadyButtonType.SCAN
                else -> ReadyButtonType.CREATE_REGISTRY
            },
            readyButtonAction = ReadyButtonAction(state, component),
            scannerClick = ScannerClickRef(component),
        )
        // Idle and ShouldCreateRegistry both show EmptyState, because neither has items to list.
        ShippingRegistriesStore.State.Idle -> DeliveryIssuingCourierScannerPresenter.EmptyState
        is ShippingRegistriesStore.State.Error -> DeliveryIssuingCourierScannerPresenter.ErrorState(
            error = state.error,
            onRetry = RetryClickRef(component),
        )
        is ShippingRegistriesStore.State.ShouldCreateRegistry -> DeliveryIssuingCourierScannerPresenter.EmptyState
    }
}
