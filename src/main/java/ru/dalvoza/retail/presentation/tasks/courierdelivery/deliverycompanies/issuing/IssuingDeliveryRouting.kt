package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import android.os.Parcelable
import app.AppComponent
import component.DaggerRetailComponent
import app.factory.DeliveryIssuingScannerPresenterFactory
import app.factory.RetailComponentHolder
import data.DataComponent
import delivery.InvoiceNumber
import delivery.PackageNumber
import deliverymethod.DeliveryMethod
import kotlin.properties.ReadOnlyProperty
import kotlinx.parcelize.Parcelize
import scanner.BasePresenter2
import ru.dalvoza.code_scanner.CodeScannerRouter
import scanner.ScannerConfiguration
import locator.ServiceLocator

internal object IssuingDeliveryRouting {

    /**
     * The lambda runs on every read, so the router is fetched from ServiceLocator each time, not
     * cached.
     */
    private val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }

    @Parcelize
    class IssuingScreen(private val input: IssuingState) : ScannerConfiguration.Presentation.PresenterFactory() {
        override fun createPresenter(): BasePresenter2<*> {
            // The retail component is built on first use and kept in its holder.
            val component = RetailComponentHolder.instance ?: DaggerRetailComponent.builder()
                .appComponent(AppComponent.INSTANCE)
                .dataComponent(DataComponent.INSTANCE)
                .build()
                .also { RetailComponentHolder.instance = it }
            // Every call creates a new presenter from input. The cast throws if the registered
            // factory is of another type.
            return (component.presenterComponent()
                .deliveryIssuingScannerPresenterFactory
                .instance as DeliveryIssuingScannerPresenterFactory)
                .create(input)
        }
    }

    /**
     * Stored inside the parcelled IssuingScreen, so every field must stay parcelable.
     */
    @Parcelize
    class IssuingState(
        val deliveryMethod: DeliveryMethod,
        val invoices: Map<InvoiceNumber, PackageNumber>,
        val scannedPackages: Map<InvoiceNumber, PackageNumber>,
    ) : Parcelable

    /**
     * Has the same invoice-to-package shape as IssuingState.scannedPackages.
     */
    @Parcelize
    class IssuingResult(
        val result: Map<InvoiceNumber, PackageNumber>,
    ) : Parcelable
}
