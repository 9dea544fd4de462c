package ru.dalvoza.retail.presentation.tasks.packaging.pack

import app.delivery2.ProductImage
import ru.dalvoza.presentation.base.LifecyclePresenter

/** What the pack delivery screen asks of its presenter. */
interface PackDeliveryContract {

    interface Presenter : LifecyclePresenter {

        /** What the next scanned code is: a product of the delivery, its package number, or a case (box) it is packed into. */
        enum class ScannerType { PRODUCT, PACKAGE, CASE }

        /** Collecting the products, then packing them into cases. */
        enum class ScreenMode { COLLECTING, PACKING }

        /** The delivery to pack. */
        class Args(val deliveryId: String)

        /** Loads the delivery again ([force]: also when one is loaded). */
        fun refresh(force: Boolean)

        /** Packs the delivery (asks for confirmation first). */
        fun finish()

        /** The packing was confirmed. */
        fun confirmFinish()

        /** Forgets every scanned code. */
        fun reset()

        /** Leaves the delivery unpacked (releases it) and closes the screen. */
        fun skip()

        fun openScanner(type: ScannerType)

        fun onBarcodeScanned(barcode: String)

        /** A code typed (or sent by a hardware scanner) into the input field. */
        fun onBarcodeInput(barcode: String)

        fun onBackClick()

        fun onProductClick(item: DeliveryProductItem)

        /** A photo of the product row at [itemPosition] was tapped. */
        fun onProductImageClick(itemPosition: Int, imageIndex: Int, images: List<ProductImage>)

        fun onExitWarningConfirmed(action: PackDeliveryPresenter.AfterExitWarning)
    }
}
