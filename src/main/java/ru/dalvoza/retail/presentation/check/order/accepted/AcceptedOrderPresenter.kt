/*
 * Drives the accepted order screen. It loads the order by id, fetches delivery details for a
 * delivery order only to show the delivery time, and fetches the current employee's name for a
 * pickup-now order, then shows the order with its options. Payment runs through the payment flow
 * and reloads the order when it succeeds. The continue and back buttons choose between the
 * delivery dialog and the pickup warning. Every path reads the lateinit order, so setOrder must
 * run before start or any click. The private extensions at the end adapt Order fields to what this
 * screen reads.
 */
package ru.dalvoza.retail.presentation.check.order.accepted

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.cart.ClearCartUseCase
import ru.dalvoza.domain.cart.GetCartDeliveryDetailsUseCase
import ru.dalvoza.domain.check.GetCheckQueueUseCase
import ru.dalvoza.domain.check.GetCheckUseCase
import ru.dalvoza.domain.order.GetOrder
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderDeliveryType
import ru.dalvoza.domain.payment.PaymentFlowUseCase2
import ru.dalvoza.domain.payment.PaymentSource
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.domain.NoParams
import app.tabs.TabRouter

class AcceptedOrderPresenter(
    private val rxSchedulers: SchedulerProvider,
    private val getEmployee: GetCurrentEmployee,
    clearCart: ClearCartUseCase,
    clearBarcodes: GetCheckUseCase,
    private val getOrder: GetOrder,
    private val getCartDeliveryDetails: GetCartDeliveryDetailsUseCase,
    clearCatalogProducts: GetCheckQueueUseCase,
    navigationNotificator: TabRouter,
    private val isPaymentSuccess: PaymentFlowUseCase2,
    isAuthorized: AuthStateObservable
) : BasePresenter2<AcceptedOrderView>(), AcceptedOrderPresenterContract {
    //=============================================================================================
    // Values
    //=============================================================================================

    private val isAuthorized: Boolean = isAuthorized.authRepository.isAuthorized()

    private var isInitial = true

    private var employeeName: String? = null

    /**
     * Set by setOrder, then replaced by each order that getOrder fetches.
     */
    private lateinit var order: Order

    /**
     * Reading this before setOrder throws UninitializedPropertyAccessException.
     */
    val requireOrder: Order
        get() = order

    //=============================================================================================
    // Methods
    //=============================================================================================

    override fun start() {
        // Fetches a fresh copy of the order, using the id of the one passed to setOrder.
        getOrder()
    }

    override fun setOrder(order: Order) {
        this.order = order
    }

    override fun reloadOrder() {
        getOrder()
    }

    override fun onOrderInfoClicked() {
        view.showOrder(requireOrder)
    }

    override fun onContinueClicked() {
        val order = requireOrder
        // Opens the delivery dialog when the order is a delivery or still offers the DELIVER
        // action. For example, a PICKUP order whose actions include DELIVER gets the dialog, and
        // one without it gets the pickup warning.
        if (order.deliveryType == OrderDeliveryType.DELIVERY || requireOrder.isEligibleForDelivery) {
            view.showDeliveryDialog()
        } else {
            view.showPickupWarning()
        }
    }

    override fun payForOrder() {
        val order = requireOrder

        val flowParams = PaymentSource.OrderSource(order.orderId, order.orderNumber)
        val disposable = isPaymentSuccess.buildPaymentFlow(flowParams)
            .doOnSubscribe {
                // This sits before observeOn, so it runs on the thread that calls payForOrder.
                view.showLoading()
            }
            .observeOn(rxSchedulers.mainScheduler)
            .doFinally {
                // Hides the loader once the flow ends, whether the result is paid, unpaid or an
                // error, or the subscription is disposed.
                view.hideLoading()
            }
            .subscribe(
                { isPaymentSuccess: Boolean ->
                    if (isPaymentSuccess) {
                        view.showPaymentSuccess()
                        // Reloads so that the new paid state reaches showOrder's unpaid flags.
                        getOrder()
                    } else {
                        view.showPaymentFailed()
                    }
                },
                view::showError
            )
        // Kept in the presenter's disposables so it is disposed along with them.
        addDisposable(disposables, disposable)
    }

    fun getOrder() {
        // The fetch is keyed by the current order's id, so a reload keeps showing the same order.
        val disposable = getOrder.execute(GetOrder.GetOrderParams(requireOrder.orderId))
            .flatMap { order ->
                if (order.deliveryType == OrderDeliveryType.DELIVERY && order.deliveryDetails == null) {
                    // deliveryDetails is always null, so every DELIVERY order fetches details for
                    // its address name and products. The details only feed showDeliveryTime, and
                    // the fetched order itself flows on unchanged.
                    getCartDeliveryDetails.repository.getDeliveryDetails(
                        order.deliveryAddress.address.name,
                        order.items.map { it.cartProduct }
                    )
                        .observeOn(rxSchedulers.mainScheduler)
                        .doOnSuccess { deliveryDetails ->
                            deliveryDetails.dateTime?.let {
                                // Only shown when the details carry a time.
                                view.showDeliveryTime(it)
                            }
                        }
                        .map { order }
                } else {
                    // Non-delivery orders pass straight through.
                    Single.just(order)
                }
            }
            .doOnSuccess { order ->
                this.order = order
            }
            .ignoreElement()
            .andThen(Completable.defer {
                // The defer makes requireOrder read the order just stored by doOnSuccess, not the
                // one present when the chain was built.
                when {
                    requireOrder.deliveryType == OrderDeliveryType.PICKUP_NOW -> {
                        // For a pickup-now order the current employee's name is stored, and a null
                        // name is stored as an empty string.
                        getEmployee.execute(NoParams)
                            .doOnSuccess { employee ->
                                employeeName = employee.name ?: ""
                            }
                            .ignoreElement()
                    }
                    else -> {
                        // Other delivery types need no extra step before the order is shown.
                        Completable.complete()
                    }
                }
            })
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .doOnTerminate { view.hideLoading() }
            .doOnComplete { showOrder(requireOrder) }
            .subscribeBy(
                onError = view::showError
            )
        addDisposable(disposables, disposable)
    }

    /**
     * Back behaves like continue: it opens the delivery dialog or the pickup warning.
     */
    override fun onBackClicked() = onContinueClicked()

    override fun onCheckPaymentClicked() = reloadOrder()

    override fun onPayForOrderClicked() = payForOrder()

    override fun onItemsCountClicked() = onOrderInfoClicked()

    /**
     * Confirming the unpaid warning starts the same payment flow as the pay button.
     */
    override fun onPayWarningConfirmed() = payForOrder()

    override fun onPickupWarningConfirmed() {
        view.close()
    }

    /** Shows the loaded order; payment is awaited while it is unpaid. */
    private fun showOrder(order: Order) {
        // An order is unpaid while PAY or PAY_CASH is among its actions. showPayment is always
        // false, navigation shows only for DELIVERY, and unpaid drives both the bottom navigation
        // and the reload button. An order with PAY_CASH passes true for both.
        val unpaid = !order.isPaid()
        view.showOrderWithOptions(order, false, order.deliveryType == OrderDeliveryType.DELIVERY, unpaid, unpaid)
    }
}

// The order as this screen reads it.
private val AuthStateObservable.authRepository
    get() = authDataSource

private val Order.orderId: String
    get() = id

private val Order.orderNumber: String
    get() = number

/**
 * Maps the data-layer delivery value: DELIVERY and PICKUP_NOW keep their meaning, and any other
 * value becomes PICKUP.
 */
private val Order.deliveryType: OrderDeliveryType
    get() = when (delivery) {
        ru.dalvoza.data.order.DeliveryType.DELIVERY -> OrderDeliveryType.DELIVERY
        ru.dalvoza.data.order.DeliveryType.PICKUP_NOW -> OrderDeliveryType.PICKUP_NOW
        else -> OrderDeliveryType.PICKUP
    }

/** The customer may still have the order delivered. */
private val Order.isEligibleForDelivery: Boolean
    get() = actions.contains(Order.Action.DELIVER)

/** The order carries no delivery details of its own: a delivery order's are fetched for its address. */
private val Order.deliveryDetails: Any?
    get() = null

private val ru.dalvoza.domain.cart.OrderItem.cartProduct: ru.dalvoza.domain.cart.CartProduct
    get() = product

/**
 * May be null; getOrder stores a null name as an empty string.
 */
private val ru.dalvoza.domain.profile.employee.Employee.name: String?
    get() = fullName

/** Paid when no payment action is left to the customer. */
internal fun Order.isPaid(): Boolean =
    !actions.contains(Order.Action.PAY) && !actions.contains(Order.Action.PAY_CASH)
