package app.factory

import ru.dalvoza.retail.presentation.tasks.shippings.acquire.scanner.ScannerScreens
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.scanner.ShippingRegistriesScannerPresenter

/** Builds the shipping registries scanner's presenter, starting from the pairs scanned so far. */
fun interface ShippingRegistriesScannerPresenterFactory {
    fun createPresenter(scannerInputState: ScannerScreens.ScannedInput): ShippingRegistriesScannerPresenter
}
