package ru.dalvoza.presentation.shipments.select_deliveries

import android.os.Parcelable
import core.AppComponent
import scanner.BasePresenter2
import code_scanner.CodeScannerRouter
import code_scanner.CodeScannerScreen
import delivery.DeliveryId
import feature.FeatureComponent
import feature.FeatureHolder
import kotlinx.parcelize.Parcelize
import shipment.ShipmentDelivery
import storage.DataComponent
import app.delivery2.LayoutHelper

object SelectDeliveriesScreen {

    private val codeScannerRouter: CodeScannerRouter by RouterProvider

    /**
     * Parcelable, so this config and the ScannedState it holds can be written into a Bundle.
     */
    @Parcelize
    class SelectDeliveriesConfig(
            val input: ScannedState
    ) : CodeScannerScreen.Mode.Custom(), Parcelable {

        override fun createPresenter(): BasePresenter2<*> {

            // The feature component is built once and then reused
            if (!FeatureHolder.isInitialized) {
                FeatureHolder.INSTANCE =
                    FeatureComponent(
                        LayoutHelper(),
                        AppComponent.INSTANCE,
                        DataComponent.INSTANCE
                )
            }

            // Each call creates a fresh presenter from the shared component, seeded with this
            // config's input.
            return FeatureHolder.INSTANCE
                    .presenterFactory()
                    .create(input)
        }

    }



    /**
     * deliveries is the full list that scanned codes are matched against; scannedDeliveries are
     * the ids already accepted before scanning starts.
     */
    @Parcelize
    class ScannedState(
        val deliveries: List<ShipmentDelivery>,
        val scannedDeliveries: List<DeliveryId>
    ) : Parcelable

    /**
     * Result handed back after each accepted scan.
     */
    @Parcelize
    class ScannedDeliveries(
        val scannedDeliveries: List<DeliveryId>
    ) : Parcelable
}
