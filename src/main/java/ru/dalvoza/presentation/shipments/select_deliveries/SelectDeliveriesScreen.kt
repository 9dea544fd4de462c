package ru.dalvoza.presentation.shipments.select_deliveries

import android.os.Parcelable
import core.AppComponent
import scanner.BasePresenter2
import code_scanner.CodeScannerRouter
import app.navigation.FragmentRoute
import app.navigation.TargetFragment
import app.navigation.route
import app.navigation.withResultReceiver
import scanner.ScannerConfiguration
import delivery.DeliveryId
import kotlinx.parcelize.Parcelize
import shipment.ShipmentDelivery

object SelectDeliveriesScreen {

    val codeScanner: CodeScannerRouter by RouterProvider

    /**
     * The code scanner screen for picking deliveries, seeded with [input]; its results go to
     * [resultReceiver].
     */
    fun newCodeScanner(input: ScannedState, resultReceiver: TargetFragment): FragmentRoute =
        codeScanner
            .newCodeScanner(
                ScannerConfiguration(ScannerConfiguration.Presentation(SelectDeliveriesConfig(input), null), null)
            )
            .route()
            .withResultReceiver(resultReceiver)

    /**
     * Parcelable, so this config and the ScannedState it holds can be written into a Bundle.
     */
    @Parcelize
    class SelectDeliveriesConfig(
            val input: ScannedState
    ) : ScannerConfiguration.Presentation.PresenterFactory(), Parcelable {

        /**
         * Each call creates a fresh presenter seeded with this config's input; its texts come
         * from the application context.
         */
        override fun createPresenter(): BasePresenter2<*> =
            SelectDeliveriesPresenter(SelectDeliveriesResourceManager(AppComponent.INSTANCE.context), input)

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
