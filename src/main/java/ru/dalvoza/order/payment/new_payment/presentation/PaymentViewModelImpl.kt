/*
 * Adapts a PaymentStore kept in the component's instance keeper to the PaymentViewModel contract.
 * UI callbacks become store intents, labels are moved to the main scheduler, and each store state
 * is mapped to a screen state through ViewStateMapper. The store is built from the order summary
 * only when the instance keeper holds none, and its state is registered with the state keeper
 * under a fixed key until onDestroy unregisters it. start must be called to init and start the
 * store; later calls do nothing once the store reports it has started.
 */
package ru.dalvoza.order.payment.new_payment.presentation

import bluetooth.BluetoothDevice2
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import io.reactivex.Observable
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.order.OrderSummary as OrderPaymentInfo
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore
import ru.dalvoza.order.payment.new_payment.domain.NewPaymentStore.Factory as PaymentStoreFactory
import ru.dalvoza.order.payment.new_payment.presentation.PaymentResourceManager as ResourceManager
import ru.dalvoza.utils.mvikotlin.rxjava.labels
import extensions.asValue
import screen.UiScreenState as ViewState

internal class PaymentComponentImpl(
    private val storeFactory: PaymentStoreFactory,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulerProvider,
    componentContext: DefaultComponentContext,
    private val paymentInfo: OrderPaymentInfo
) : PaymentViewModel {

    private val componentContext: ComponentContext = componentContext

    init {
        // The supplier runs only when state is saved, after construction, so reading store, which
        // is declared below, sees it initialized.
        componentContext.stateKeeper.register("payment_saved_state") {
            store.state
        }
    }

    private val store: PaymentStore =
        componentContext.instanceKeeper.getStore(PaymentStore::class) {
            storeFactory.create(
                paymentInfo
            )
        }

    override fun start() {
        store.run{
            // Guards against re-running init and start when the fragment is recreated but the kept
            // store is already running.
            if (!isStarted()) {
                init()
                start()
            }
        }
    }

    /**
     * Labels are delivered on the main scheduler because the fragment's handlers navigate and show
     * dialogs and toasts.
     */
    override val labels: Observable<PaymentStore.Label> = store.labels.observeOn(schedulers.mainScheduler)

    override fun onPayClicked() {
        store.accept(PaymentStore.Intent.PayClicked)
    }

    override fun onCancelClicked() {
        store.accept(PaymentStore.Intent.CancelClicked)
    }

    override fun onCodeChanged(code: String?) {
        store.accept(PaymentStore.Intent.CodeChanged(code))
    }

    /**
     * A fresh ViewStateMapper is built per state and given store::accept, so actions inside the
     * mapped state send intents straight to the store.
     */
    override val screenStates: Value<ViewState<PaymentState>> = store.asValue().map { state ->
        ViewStateMapper(resourceManager, store::accept)(state)
    }

    override fun onRetryClicked() {
        store.accept(PaymentStore.Intent.RetryClicked)
    }

    override fun onDeviceSelected(device: BluetoothDevice2) {
        store.accept(PaymentStore.Intent.DeviceSelected(device))
    }

    override fun onOrderIdChanged(orderId: Long?) {
        store.accept(PaymentStore.Intent.OrderIdChanged(orderId))
    }

    override fun onDestroy() {
        // Must match the key registered in init; the store itself is left to the instance keeper.
        componentContext.stateKeeper.unregister("payment_saved_state")
    }

    override fun onBackClicked() {
        store.accept(PaymentStore.Intent.BackClicked)
    }

    interface Factory {

        fun create(
            componentContext: DefaultComponentContext,
            paymentInfo: OrderPaymentInfo
        ) : PaymentComponentImpl
    }

}
