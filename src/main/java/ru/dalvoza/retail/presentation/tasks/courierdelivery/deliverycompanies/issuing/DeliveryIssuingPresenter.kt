/*
 * Drives the delivery-issuing screen: it builds a store from the task arguments, then on first
 * attach feeds the view from two streams of that store. One-shot events turn into dialogs, scanner
 * and registry screens, while each emitted state redraws the list, the progress, the scan and send
 * controls and the registry summary. User input travels back the other way, as actions pushed into
 * the same store by list-row callbacks and the refresh and scan handlers. Both subscriptions
 * observe on the main scheduler and are kept in the presenter's disposables.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import android.os.Parcelable
import delivery.DeliveryIssuingTask
import kotlinx.parcelize.Parcelize
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.presentation.base.moxy.BasePresenter
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingListItem.IssuingDeliveryItem.Action.PrimaryAction
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingListItem.IssuingDeliveryItem.Action.SecondaryAction
import rx.plusAssign
import message.DeliveryMessage
import ru.dalvoza.retail.R

class DeliveryIssuingPresenter(
    private val storeFactory: DeliveryIssuingStore.Factory,
    private val resourceManager: IssuingDeliveryView,
    private val schedulers: SchedulerProvider,
    private val printDocumentAdapterFactory: PrintDocumentAdapterFactory,
    private val args: Args,
) : BasePresenter<DeliveryIssuingView>() {

    /**
     * Created once per presenter from the arguments; the subscriptions, the row callbacks and both
     * public handlers all work on this one instance.
     */
    internal val store = storeFactory.create(args)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Set once, before any subscription, from the name of the task's delivery method.
        viewState.showInvoiceNumber(args.deliveryIssuingTask.deliveryMethod.name)

        // One-shot events are translated into view commands; switching to the main scheduler keeps
        // every view call on that scheduler whatever thread the store emits on.
        disposables += store.eventsObservable
            .observeOn(schedulers.mainScheduler)
            .subscribe { action ->
                when (action) {
                    is DeliveryIssuingEvent.Start -> viewState.showPrintDialog()
                    is DeliveryIssuingEvent.Confirm -> viewState.showScanSuccess()
                    is DeliveryIssuingEvent.Close -> viewState.showEmptyState()
                    is DeliveryIssuingEvent.ScanPackages -> {
                        val deliveryMethod = args.deliveryIssuingTask.deliveryMethod
                        viewState.showScannedPackages(
                            deliveryMethod,
                            action.invoices,
                            action.scannedPackages
                        )
                    }
                    // A partial scan is answered with the scan hint; a sent e-mail shows up through the state.
                    is DeliveryIssuingEvent.NotAllPackagesScanned -> viewState.showScanHint()
                    is DeliveryIssuingEvent.EmailSent -> Unit
                    is DeliveryIssuingEvent.UploadRegistryPhoto -> {
                        val registry = action.registry
                        val deliveryMethod = args.deliveryIssuingTask.deliveryMethod
                        viewState.showRegistry(registry, deliveryMethod)
                    }
                }
            }

        disposables.add(
            store.state
                .observeOn(schedulers.mainScheduler)
                .subscribe { state ->
                    viewState.setSendButtonEnabled(state is DeliveryIssuingState.ReadyState)
                    when (state) {
                        is DeliveryIssuingState.IdleState -> {
                            viewState.clearScanned()
                        }
                        is DeliveryIssuingState.LoadingState -> {
                            viewState.showProgress()
                        }
                        is DeliveryIssuingState.ReadyState -> {
                            viewState.hideProgress()
                            // Scanning stays available until every delivery is scanned.
                            viewState.setScanEnabled(!state.allScanned)
                            // The list is one header followed by one row per state item, in the
                            // state's order, materialized with toList.
                            viewState.showDeliveries(sequence {
                                yield(DeliveryIssuingListItem.HeaderItem)
                                yieldAll(state.items.map { deliveryItem ->
                                    val issuingDelivery = deliveryItem.delivery
                                    val scanned = deliveryItem.isScanned
                                    DeliveryIssuingListItem.IssuingDeliveryItem(
                                        id = issuingDelivery.id.value,
                                        grayOutNumbers = !scanned,
                                        invoiceNumber = issuingDelivery.invoiceNumberHumanReadable,
                                        packageNumber = issuingDelivery.packageNumber?.value ?: "—",
                                        action = if (scanned) {
                                            SecondaryAction().apply {
                                                onClick = {
                                                    store.actions.onNext(
                                                        DeliveryIssuingAction.RemoveScanResult(
                                                            deliveryItem.delivery.invoiceNumber
                                                        )
                                                    )
                                                }
                                            }
                                        } else {
                                            PrimaryAction().apply {
                                                onClick = { viewState.showDeliveryItem(deliveryItem) }
                                            }
                                        }
                                    ).apply {
                                        // Tapping the row itself does nothing; only its action
                                        // reacts.
                                        onClick = {}
                                    }
                                })
                            }.toList())

                            val totalItems = state.items.size
                            // Counter text takes scanned and total as strings, for example 2 of 5
                            // scanned gives the arguments "2" and "5".
                            val itemsMessage = DeliveryMessage.ResourceMessage(
                                R.string.dp_issuing_scanned_counter,
                                arrayOf(state.scannedCount.toString(), totalItems.toString())
                            )
                            // Summary choice: all scanned shows the register-photo message with
                            // loading visible, some scanned shows the counter with loading
                            // visible, none scanned shows the counter with loading hidden, and an
                            // empty list shows the register-photo message with loading hidden;
                            // with 0 of 3 scanned the counter gets "0" and "3".
                            if (state.hasDeliveries) {
                                if (state.allScanned) {
                                    viewState.showRegistryDetails(resourceManager.registerPhotoMessage)
                                    viewState.setLoadingVisible(true)
                                } else if (state.anyScanned) {
                                    viewState.showRegistryDetails(itemsMessage)
                                    viewState.setLoadingVisible(true)
                                } else {
                                    viewState.showRegistryDetails(itemsMessage)
                                    viewState.setLoadingVisible(false)
                                }
                            } else {
                                viewState.showRegistryDetails(resourceManager.registerPhotoMessage)
                                viewState.setLoadingVisible(false)
                            }
                        }
                        is DeliveryIssuingState.ErrorState -> {
                            viewState.showError(state.error)
                        }
                        is DeliveryIssuingState.RegistryErrorState -> {
                            // Registry failures are shown the same way as general errors.
                            viewState.showError(state.error)
                        }
                    }
                }
        )
    }

    /** Pull to refresh: reloads the deliveries, keeping the packages scanned so far. */
    fun onRefresh() {
        store.actions.onNext(DeliveryIssuingAction.RefreshAction)
    }

    /**
     * The toolbar's scan item: opens the package scanner for the loaded deliveries. Each invoice
     * is paired with the safe package the delivery expects (deliveries without one are left out).
     */
    fun acceptSubmitClick() {
        // Clicks outside a ready state are ignored.
        val state = store.currentState as? DeliveryIssuingState.ReadyState ?: return
        // If two deliveries share an invoice number, toMap keeps the later one's package; for
        // instance A with P1, B without a package and C with P3 give the map A to P1, C to P3.
        viewState.showScannedPackages(
            args.deliveryIssuingTask.deliveryMethod,
            state.rawDeliveries.mapNotNull { delivery ->
                delivery.packageNumber?.let { delivery.invoiceNumber to it }
            }.toMap(),
            state.scannedPackages
        )
    }

    /**
     * Parcelized so the arguments can travel in an Android Bundle or Intent.
     */
    @Parcelize
    data class Args(
        val deliveryIssuingTask: DeliveryIssuingTask,
        val courier: Employee?,
    ) : Parcelable
}
