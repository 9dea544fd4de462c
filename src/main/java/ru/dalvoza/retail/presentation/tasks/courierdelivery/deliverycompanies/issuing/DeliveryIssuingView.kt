/*
 * Declares the commands the presenter sends to the issuing screen, with Moxy strategies that
 * decide which commands are replayed when a view reattaches.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import android.print.PrintDocumentAdapter
import delivery.DeliveryMethod
import delivery.InvoiceNumber
import delivery.PackageNumber
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.dalvoza.domain.task.courierdelivery.Registry
import message.DeliveryMessage

/**
 * This default strategy keeps only the latest call of each method and replays it on reattach.
 */
@AddToEndSingle
interface DeliveryIssuingView : MvpView {
    /**
     * OneExecution commands run once and are not replayed to a reattached view.
     */
    @OneExecution fun closeScreen()
    fun setScanEnabled(enabled: Boolean)
    fun showRegistryDetails(response: DeliveryMessage)
    @OneExecution fun showEmptyState()
    @OneExecution fun showDeliveryItem(delivery: IssuingDeliveryState)
    /**
     * The methods tagged "state" share one replay slot, so only the latest of showError,
     * showProgress, hideProgress or clearScanned survives.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "state") fun showError(throwable: Throwable)
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "state") fun showProgress()
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "state") fun hideProgress()
    fun setSendButtonEnabled(enabled: Boolean)
    @OneExecution fun showScannedPackages(
        deliveryMethod: DeliveryMethod,
        scannedPackages: Map<InvoiceNumber, PackageNumber>,
        allowedPackages: Map<InvoiceNumber, PackageNumber>
    )
    @OneExecution fun showRegistry(registry: Registry, deliveryMethod: DeliveryMethod)
    @OneExecution fun showScanHint()
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "state") fun clearScanned()
    fun setLoadingVisible(visible: Boolean)
    fun showDeliveries(items: List<DeliveryIssuingListItem>)
    @OneExecution fun showScanSuccess()
    fun showInvoiceNumber(invoiceNumber: String)
    @OneExecution fun printDocument(printAdapter: PrintDocumentAdapter, jobName: String)
    @OneExecution fun showPrintDialog()
}
