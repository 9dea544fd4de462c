/*
 * Groups the Parcelable types that open the delivery issuing scanner screen and carry its input
 * and result, together with the scanner router lookup. IssuingScreen builds its presenter only
 * from the parcelled IssuingState, so the presenter can be rebuilt from that parcel alone.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import android.os.Parcelable
import app.AppComponent
import app.di.ComponentHolder
import app.scanner.config.GetScannerConfigs
import scanning.ScanMethod as DeliveryMethod
import data.DataComponent
import delivery.InvoiceNumber
import delivery.PackageNumber
import kotlinx.parcelize.IgnoredOnParcel
import kotlin.properties.ReadOnlyProperty
import kotlinx.parcelize.Parcelize
import scanner.BasePresenter2
import ru.dalvoza.code_scanner.CodeScannerRouter
import scanner.ScannerConfiguration
import locator.ServiceLocator

internal object IssuingDeliveryRouting {

    /**
     * The ReadOnlyProperty lambda runs on every read, so each access queries ServiceLocator again
     * and the router is not cached.
     */
    val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }

    @Parcelize
    class IssuingScreen(private val input: IssuingState) : ScannerConfiguration.Presentation.PresenterFactory() {
        override fun createPresenter(): BasePresenter2<*> {
            // The presenter's dependencies come from the app-wide graph.
            val component = checkNotNull(ComponentHolder.instance)
            // Every call creates a new presenter from input.
            return DeliveryIssuingScannerPresenter(
                PushMessage(),
                GetScannerConfigs(component.getCommonRepository()),
                component.schedulers(),
                input
            )
        }
    }

    /**
     * invoices and scannedPackages map invoice numbers to package numbers. deliveryMethod is
     * ScanMethod, imported under another name.
     */
    @Parcelize
    class IssuingState(
        val deliveryMethod: DeliveryMethod,
        val invoices: Map<InvoiceNumber, PackageNumber>,
        val scannedPackages: Map<InvoiceNumber, PackageNumber>,
    ) : Parcelable

    /**
     * A Parcelable wrapper for one invoice-to-package map.
     */
    @Parcelize
    class IssuingResult(
        val result: Map<InvoiceNumber, PackageNumber>,
    ) : Parcelable
}
