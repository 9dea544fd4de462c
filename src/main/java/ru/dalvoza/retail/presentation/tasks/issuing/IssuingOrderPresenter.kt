package ru.dalvoza.retail.presentation.tasks.issuing

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import issuing.IssuingOrderCollector
import issuing.IssuingOrderCollectorState
import app.collecting.CollectedProductView
import app.collecting.CollectedProductWithProblem
import app.tasks.BalanceBarcode
import tasks.GetIssuingOrder
import app.tasks.expandByQuantity
import delivery.toProductImages
import arrow.core.Either
import kotlinx.coroutines.rx2.rxSingle
import media.ImageSource
import media.MediaFileDataSource
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.order.OrderDetails
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.ProductReturn
import ru.dalvoza.domain.payment.PaymentSource
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate
import ru.dalvoza.retail.presentation.tasks.issuing.pick.IssuingPickCommand
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Presenter for the order-issuing screen: it keeps the current order and one IssuingOrderCollector
 * of scanned and problem items, and rebuilds the view from both after each load, scan or product
 * return.
 */
class IssuingOrderPresenter @AssistedInject constructor(
    private val schedulers: SchedulerProvider,
    private val mediaFileDataSource: MediaFileDataSource,
    private val orderCollectorViewMapper: OrderCollectorViewMapper,
    private val taskDataSource: TaskDataSource,
    private val getIssuingOrder: GetIssuingOrder,
    @Assisted initialOrder: Order,
    @Assisted private val autoSubmit: Boolean,
) : BasePresenter2<IssuingOrderContractView>(), IssuingOrderPresenter2 {

    /**
     * Replaced by each order that getOrder loads and by the order that the product-return call
     * sends back, so totals and prompts always read the latest one.
     */
    private var order: Order = initialOrder
    /**
     * This one instance is shared with the view mapper in init, so rows the mapper builds reflect
     * every scan and collect made here.
     */
    private val orderCollector = IssuingOrderCollector(null)
    /**
     * Set only when an order load or a product return succeeds; renderOrderState, proceedToPayment
     * and onSubmit read it, so calling them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var screenMode: IssuingOrderButtonState
    /**
     * getOrder runs again on onBack, and this flag keeps the automatic onRetry of autoSubmit mode
     * to a single run.
     */
    private var autoStarted = false

    init {
        // Must run before any rendering, because renderOrderState reads the collector through the
        // mapper as well as directly.
        orderCollectorViewMapper.orderCollector = orderCollector
    }

    /**
     * When problem items exist, the upload path takes over and, on success, calls onSubmit or
     * proceedToPayment itself; only with no problem items does this go straight to payment.
     */
    override fun onRetry() {
        // Сначала выгружаем фотографии
        if (!maybeUploadCanceledProducts(true)) {
            proceedToPayment()
        }
    }

    override fun onProductSelected(product: ProductDelegate.RenderItem) {
        // Callers must pass this screen's IssuingProductRenderItem; any other RenderItem subtype
        // throws ClassCastException here.
        val item = product as IssuingProductRenderItem
        view.showProduct(
            order.number,
            item.payload.cartProduct,
            item.payload.barcode,
            item.payload.collected,
            listOfNotNull(item.cartBarcode),
            order.actions.contains(Order.Action.SET_ITEMS)
        )
    }

    /**
     * An enabled confirm state opens payment with a summary built from the order's extension
     * properties; any other state shows the order details with a snapshot of the collector.
     */
    private fun proceedToPayment() {
        // screenMode is a mutable property, so Kotlin cannot smart-cast it after the is check, and
        // the explicit cast is needed.
        if (screenMode is IssuingOrderButtonState.ConfirmButtonState && (screenMode as IssuingOrderButtonState.ConfirmButtonState).enabled) {
            view.showDeliveryStatus(
                OrderSummary(
                    order.id,
                    order.number,
                    order.total,
                    order.deliveryType,
                    order.payments,
                    null,
                    PaymentSource.OrderSource(order.id, order.number)
                )
            )
        } else {
            view.showOrderDetails(order, IssuingOrderCollectorState(orderCollector.orderItems, orderCollector.collected))
        }
    }

    /**
     * Функция для выгрузки и отправки отмененных и некачественных товаров.
     * @return true, если есть товары для отправки, и процесс запущен. false иначе.
     */
    private fun maybeUploadCanceledProducts(withSubmit: Boolean): Boolean {
        // Flattens every collected entry of every barcode and keeps only those carrying a problem,
        // each paired with its barcode; for example, three scans of which one was marked with a
        // problem yield one entry.
        val canceledProducts = orderCollector.collected.values
            .flatten()
            .map { it.collected }
            .mapNotNull { collectedProduct ->
                collectedProduct.problem?.let { problemInfo ->
                    CollectedProductWithProblem(
                        barcode = collectedProduct.barcode,
                        problem = problemInfo
                    )
                }
            }

        // With no problem items nothing is uploaded or subscribed, and callers go on with their
        // own flow.
        if (canceledProducts.isEmpty()) {
            return false
        }

        // The photos of all problem items go in one upload call, so one failed upload fails the
        // whole return.
        val imageSources = canceledProducts
            .flatMap { it.problem.photos }
            .map { ImageSource.Path(it) }

        // rxSingle turns the suspend upload into a Single; with no dispatcher in the context, it
        // runs on the default coroutine dispatcher.
        val result = rxSingle(EmptyCoroutineContext) {
            mediaFileDataSource.upload(imageSources)
        }.flatMap { uploadedPhotosEither ->
            when (uploadedPhotosEither) {
                is Either.Right -> {
                    // Photos are matched back to their items by local path, so an item gets
                    // exactly the ids of the photos listed in its own problem.
                    val uploadedPhotos = uploadedPhotosEither.value
                    // Группируем по типу проблемы и собираем айдишники загруженных фоток
                    val productsByProblemType = canceledProducts.groupBy { it.problem.type }
                        .mapValues { entry ->
                            entry.value.map { collectedWithProblem ->
                                val images = uploadedPhotos.filter { image ->
                                    collectedWithProblem.problem.photos.contains(image.path)
                                }.mapTo(ArrayList()) { image -> image.id }
                                // Each return carries the barcode, the problem reason's id, the
                                // comment and the server ids of its photos.
                                ProductReturn(
                                    collectedWithProblem.barcode,
                                    collectedWithProblem.problem.reason.id,
                                    collectedWithProblem.problem.comment,
                                    images
                                )
                            }
                        }

                    // Only the CANCEL and REJECT groups are sent; a type with no items becomes an
                    // empty list, so the request always gets both lists.
                    val canceledProductsForRequest = productsByProblemType[IssuingProductProblemType.CANCEL] ?: emptyList()
                    val returnedProductsForRequest = productsByProblemType[IssuingProductProblemType.REJECT] ?: emptyList()

                    // The resulting Single emits the order as the server returns it after the
                    // return, which the success branch adopts.
                    taskDataSource.returnProducts(order.id, canceledProductsForRequest, returnedProductsForRequest)
                }
                is Either.Left -> Single.error<Order>(uploadedPhotosEither.value)
            }
        }
            .observeOn(schedulers.mainScheduler)
            .doOnSubscribe { view.hideLoading() }
            .doAfterSuccess {
                // After a success, showEmpty runs once the onSuccess block has run, since
                // doAfterSuccess follows the downstream consumer.
                view.showEmpty()
            }.subscribeBy(onError = view::showError, onSuccess = {
                orderCollector.collected = orderCollector.collected
                    .mapValues { barcode ->
                        barcode.value
                            .filter { it.collected.problem == null }
                    }
                if (orderCollector.isAllLocated() && withSubmit) {
                    // Problem entries have just been dropped from the collector, since the server
                    // now holds them; the submit path is taken only when every item is located and
                    // the caller asked to submit.
                    view.onSubmit()
                } else {
                    // Otherwise the returned order is adopted; order must be assigned before
                    // showTotals, which reads it, and screenMode before renderOrderState.
                    orderCollector.orderItems = it.items
                    screenMode = IssuingOrderButtonState.ButtonStateFactory.fromOrder(it)
                    view.showButtonState(screenMode)
                    view.showOrder(it)
                    order = it
                    showTotals()
                    renderOrderState()
                    // Only onRetry passes true; a return started from the picker or from state
                    // restore stays on the screen.
                    if (withSubmit) {
                        proceedToPayment()
                    }
                }
            })
        // Tied to the presenter's disposables, so the request is dropped with the presenter.
        addDisposable(disposables, result)

        // True means the upload has started, not finished; the outcome arrives later on the main
        // scheduler.
        return true
    }

    private fun showTotals() {
        view.showTotals(order.subtotal, order.total)
    }

    /**
     * Each button state chooses how rows are built; the badge and controls are then set from the
     * same state.
     */
    private fun renderOrderState() {
        val collectedRenderItems = when (screenMode) {
            is IssuingOrderButtonState.LabelButtonState.DisabledLabelState -> {
                // In the disabled label state, each order row becomes one plain, non-clickable
                // item per unit, so a product with quantity 3 shows three identical items labelled
                // ready or collected.
                orderCollectorViewMapper.orderCollector.buildRows()
                    .map {
                        it.cartProduct
                    }
                    .map { product ->
                        (0 until product.quantity.value).map {
                            val productImages = product.product.images.toProductImages()
                            val label = when(product.state){
                                CartProduct.State.READY -> {
                                    // READY products get the ready label; every other cart state
                                    // gets the collected label.
                                    orderCollectorViewMapper.context.getString(R.string.order_product_label_ready)
                                }
                                else -> {
                                    orderCollectorViewMapper.context.getString(R.string.order_product_label_collected)
                                }
                            }
                            ProductDelegate.RenderItem(
                                images = productImages,
                                title = product.product.title,
                                description = ProductDelegate.RenderItem.Description(
                                    label,
                                    false,
                                    ProductDelegate.RenderItem.Description.Color.DEFAULT
                                ),
                                isCheckVisible = false,
                                status = ProductDelegate.RenderItem.Status.Default,
                                isClickable = false
                            )
                        }
                    }
                    .flatten()
            }
            is IssuingOrderButtonState.LabelButtonState.EnabledLabelState -> {
                // The enabled label and confirm states differ only in the flag they pass to the
                // mapper.
                orderCollectorViewMapper.buildRenderItems(false)
            }
            is IssuingOrderButtonState.ConfirmButtonState -> {
                orderCollectorViewMapper.buildRenderItems(true)
            }
        }
        view.showItems(collectedRenderItems)
        // The disabled label state shows no collected count; both other states count the
        // collector's collected rows.
        val count = when (screenMode) {
            is IssuingOrderButtonState.LabelButtonState.DisabledLabelState -> 0
            is IssuingOrderButtonState.LabelButtonState.EnabledLabelState -> orderCollector.getCollectedRows().size
            is IssuingOrderButtonState.ConfirmButtonState -> orderCollector.getCollectedRows().size
        }
        // Badge arguments are the collected count, whether a label state is shown and the total
        // number of rows.
        view.showBadge(
            count,
            screenMode is IssuingOrderButtonState.LabelButtonState,
            orderCollector.buildRows().size
        )
        // The first flag is whether every item is collected; the second is whether the confirm
        // button is enabled.
        view.setControlsEnabled(
            orderCollector.isAllCollected(),
            screenMode is IssuingOrderButtonState.ConfirmButtonState
                    && (screenMode as IssuingOrderButtonState.ConfirmButtonState).enabled
        )
    }

    /**
     * Going back reloads the order from the server instead of reusing local state.
     */
    override fun onBack() {
        getOrder()
    }

    /**
     * An enabled confirm state goes the onRetry path; otherwise a prompt summarising what was
     * collected is shown.
     */
    override fun onSubmit() {
        if (screenMode is IssuingOrderButtonState.ConfirmButtonState
            && (screenMode as IssuingOrderButtonState.ConfirmButtonState).enabled
        ) {
            onRetry()
        } else {
            val totalCount = orderCollector.buildRows().size
            // Rows whose collected entry carries a problem are not counted as issued.
            val collectedCount = orderCollector.getCollectedRows().count { it.collected?.problem == null }
            val productsByBarcode = orderCollector.getProductsByBarcode()
            // Sums the price of each problem-free collected unit, so two units at 150.0 give
            // 300.0; getValue throws if a scanned barcode is not among the order items' balances.
            val collectedSum = orderCollector.collected.values.flatten().map { it.collected }.filter { it.problem == null }.sumOf { productsByBarcode.getValue(it.barcode).product.price }
            val hasDiscount = order.discount > 0
            // With 5 rows and 5 counted the numeric prompt is shown, with 3 counted the numeric
            // prompt with discount flag, and with 0 only the flag prompt; since a count is never
            // negative, the else branch is unreachable.
            when {
                totalCount == collectedCount -> {
                    view.showPrompt(IssuingOrderPrompt.NumericPrompt(collectedCount, collectedSum))
                }
                collectedCount > 0 -> {
                    view.showPrompt(IssuingOrderPrompt.NumericFlagPrompt(collectedCount, collectedSum, hasDiscount))
                }
                collectedCount == 0 -> {
                    view.showPrompt(IssuingOrderPrompt.FlagPrompt(hasDiscount))
                }
                else -> throw UnsupportedOperationException()
            }
        }
    }

    /**
     * Hands the view a snapshot of the collector together with whether the order allows SET_ITEMS.
     */
    override fun onCancel() {
        view.showState(
            IssuingOrderCollectorState(orderCollector.orderItems, orderCollector.collected),
            order.actions.contains(Order.Action.SET_ITEMS)
        )
    }

    override fun onOrderChanged(orderPaymentResult: OrderDetails) {
        // Only a paid result moves on to the order details; pending and failed results leave the
        // screen as it is.
        when (orderPaymentResult) {
            is OrderDetails.Paid -> {
                view.showOrderDetails(order, IssuingOrderCollectorState(orderCollector.orderItems, orderCollector.collected))
            }
            is OrderDetails.Pending, is OrderDetails.Failed -> {
            }
        }
    }

    override fun onPickerResult(result: IssuingPickCommand) {
        when (result) {
            is IssuingPickCommand.ScanCommand -> {
                val barcode = result.barcode
                orderCollector.scanBarcode(barcode)
            }
            is IssuingPickCommand.ManualBarcodeCommand -> {
                // A barcode entered by hand is collected with no problem.
                orderCollector.collect(CollectedProductView(barcode = result.barcode, null))
            }
            is IssuingPickCommand.ProblemCommand -> {
                orderCollector.collect(CollectedProductView(result.barcode, result.problem))
                // A problem item starts its return at once without submitting; the render below
                // runs before the server answers, and a successful return renders again.
                maybeUploadCanceledProducts(false)
            }
        }
        // Needs screenMode to be set, i.e. an order to have loaded earlier.
        renderOrderState()
    }

    override fun start() {
        getOrder()
    }

    /**
     * Restored problem items are still sent again, because they leave the collector only after a
     * successful return.
     */
    override fun onStateRestored(state: IssuingOrderCollectorState) {
        orderCollector.orderItems = state.orderItems
        orderCollector.collected = state.collected
        maybeUploadCanceledProducts(false)
        // Before the first load screenMode is unset, so rendering waits for getOrder's success.
        if (::screenMode.isInitialized) {
            renderOrderState()
        }
        showTotals()
    }

    private fun getOrder() {
        // Fetches by order number on the IO scheduler; both doOnSuccess steps and the subscriber
        // then run on the main scheduler.
        val observer = getIssuingOrder(order.number)
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .doOnSuccess {
                // Assigned before the subscriber calls showTotals, which reads order.
                order = it
            }
            .doOnSuccess {
                // Item lists are replaced, but collected entries are kept as they were.
                orderCollector.orderItems = it.items
                if (autoSubmit) {
                    // In auto mode each barcode produced by expandByQuantity from the items'
                    // balances is scanned once, as if the user had scanned it.
                    it.items
                        .flatMap { i -> i.balances }
                        .flatMap { i -> i.expandByQuantity() }
                        .map { i -> BalanceBarcode(i.barcode) }
                        .forEach { barcode ->
                            orderCollector.scanBarcode(barcode.value)
                        }
                }
            }
            .observeOn(schedulers.mainScheduler)
            .doOnSubscribe { view.hideLoading() }
            .doAfterSuccess { view.showEmpty() }
            .subscribe({ o ->
                screenMode = IssuingOrderButtonState.ButtonStateFactory.fromOrder(o)
                // screenMode is set on the line above, before any call that reads it.
                view.showButtonState(screenMode)
                showTotals()
                view.showOrder(o)
                renderOrderState()
                if (autoSubmit) {
                    // The flag is set before onRetry, so a later reload through onBack does not
                    // submit again.
                    if (!autoStarted) {
                        autoStarted = true
                        onRetry()
                    }
                }
            }, view::showError)
        // Tied to the presenter's disposables, like the return request.
        addDisposable(disposables, observer)
    }

    @AssistedFactory
    interface Factory {
        /**
         * Supplies the assisted order and autoSubmit flag; the other dependencies come from the
         * graph.
         */
        fun create(order: Order, autoSubmit: Boolean): IssuingOrderPresenter
    }
}

// The order's money and delivery as this screen reads them.
/** What is left to pay for the order. */
private val Order.total: Double
    get() = totalPrice

/** The goods' price before the discount, without the delivery fee. */
private val Order.subtotal: Double
    get() = totalPrice - deliveryPrice + discountAmount

/**
 * Only used as a flag: any amount above zero marks the prompt as having a discount.
 */
private val Order.discount: Double
    get() = discountAmount

/**
 * Maps the data-layer delivery type to the domain one; any value other than DELIVERY and
 * PICKUP_NOW becomes PICKUP.
 */
private val Order.deliveryType: ru.dalvoza.domain.order.OrderDeliveryType
    get() = when (delivery) {
        ru.dalvoza.data.order.DeliveryType.DELIVERY -> ru.dalvoza.domain.order.OrderDeliveryType.DELIVERY
        ru.dalvoza.data.order.DeliveryType.PICKUP_NOW -> ru.dalvoza.domain.order.OrderDeliveryType.PICKUP_NOW
        else -> ru.dalvoza.domain.order.OrderDeliveryType.PICKUP
    }

/** The order's chosen payment type as the payment screen's only option; none when not chosen. */
private val Order.payments: List<billing.PaymentMethodDetails>
    get() = listOfNotNull(paymentType).map { type ->
        billing.PaymentMethodDetails(id = type.name, code = type.name.lowercase(), name = type.name, details = null)
    }

/** The cart product each balance barcode of the order's items belongs to. */
private fun IssuingOrderCollector.getProductsByBarcode(): Map<String, CartProduct> =
    orderItems.flatMap { item -> item.balances.map { it.barcode to item.product } }.toMap()

/** An uploaded photo: the local file it came from and the id the server gave it. */
private class UploadedPhoto(val path: String, val id: String)

/** Uploads the photos in order; the server's ids are paired back with their local files. */
private suspend fun MediaFileDataSource.upload(sources: List<ImageSource>): Either<Throwable, List<UploadedPhoto>> {
    // Every source must be an ImageSource.Path, which is all the upload path builds, since any
    // other kind throws ClassCastException here.
    val paths = sources.map { (it as ImageSource.Path).path }
    // Ids are paired with paths by position, so this needs the uploaded files in request order;
    // zip drops whatever is left over when the two lists differ in length.
    return uploadMediaFile(paths.map { media.MediaFile.OrderItemImage(it) })
        .map { uploaded -> paths.zip(uploaded) { path, file -> UploadedPhoto(path, file.id) } }
}

/**
 * Every item of the order has a problem (cancelled or returned) and was sent: nothing is left to
 * issue, so the issuing screen closes.
 */
private fun IssuingOrderContractView.onSubmit() = showContentState()

/** How many units of the product the line holds. */
private val ru.dalvoza.domain.cart.ProductQuantity.value: Int
    get() = count
