/*
 * Drives a screen where products of one delivery are split into passed and canceled ones before
 * the courier moves on. It loads the delivery through the use case, keeps it in `delivery`, and
 * keeps the courier's per-barcode cancellations in `canceledProducts`. Every edit to that list
 * sets `productsChanged` and reloads the delivery, which ends in `refreshTotals` redrawing the
 * product lists and cost. `goBack` either routes to the next step or, when edits are pending,
 * uploads the photos and submits the cancellations first. Methods that read `delivery` need a
 * successful load before them.
 */
package ru.dalvoza.presentation.deliveries.pass

import arrow.core.Either
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxSingle
import app.delivery2.DeliveryDetails
import app.delivery2.toDeliveryDetails
import products.Product2 as Product
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.delivery.Delivery
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.order.OrderDeliveryType
import ru.dalvoza.domain.order.OrderDetails
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.order.ProductReturn
import ru.dalvoza.domain.payment.PaymentSource
import ru.dalvoza.presentation.base.BasePresenter2 as BasePresenter
import ru.dalvoza.presentation.deliveries.DeliverySelectionNotifier
import ru.dalvoza.presentation.deliveries.deliveryId
import app.delivery3.GetDeliveryUseCase
import ru.dalvoza.domain.task.CancelReason
import media.MediaFile
import media.MediaFileDataSource

class DordaNoPresenter(
    private val schedulers: SchedulerProvider,
    private val deliveryChangeNotificator: DeliverySelectionNotifier,
    private val getDelivery: GetDeliveryUseCase,
    private val mediaFileDataSource: MediaFileDataSource,
    private val deliveryDataSource: DeliveryDataSource,
    private val deliveryId: String,
) : BasePresenter<DordaNoPresenterView>(), DordaNoView {

    companion object {
        /**
         * Worked example: with a delivery fee of 500 and one canceled product still pending
         * cancellation at price 100, quantity 2, the canceled value is 200 and the shown cost is
         * 300.
         */
        private fun DordaNoPresenter.refreshTotals() {
            val canceledProducts = canceledProducts
            val splitResult = calculator.splitProducts(delivery, canceledProducts)
            val actualCanceledProducts = splitResult.canceledProducts
                .filter { it.cancellationStatus?.pendingCancellation == true }
            val canceledValue = actualCanceledProducts.sumOf { it.product.price * it.product.quantity }
            val deliveryCost = delivery.deliveryFee - canceledValue
            // Only the cost uses the pending-only filter; the view still receives every canceled
            // product from the split.
            view.showProducts(
                delivery = delivery,
                deliveryCost = deliveryCost,
                passedProducts = splitResult.passProducts,
                canceledProducts = splitResult.canceledProducts,
            )
        }
    }

    /**
     * Set only by a successful load or return. refreshTotals reads it and throws if nothing has
     * loaded yet.
     */
    private lateinit var delivery: DeliveryDetails

    /**
     * Set by each edit and cleared after a successful submit; it alone decides which branch
     * `goBack` takes.
     */
    private var productsChanged = false

    /**
     * Keyed by barcode in practice: replace and remove act on the first entry with a matching
     * barcode.
     */
    private val canceledProducts = mutableListOf<CanceledProduct>()

    private val calculator = PassProductsSplitter

    /**
     * Forces a fresh fetch and notifies listeners, unlike the edit handlers that reuse the loaded
     * delivery.
     */
    override fun start() {
        requestDelivery(true)
    }

    override fun showProductCanceled(
        product: Product,
        problem: CanceledProduct,
    ) {
        view.showProductProblem(product, problem)
    }

    override fun showProblemDialog(
        barcode: String,
        reason: CancelReason,
        comment: String,
        photos: List<String>,
    ) {
        // Set before the lookup, so it stays true even when no entry matches the barcode and
        // nothing is replaced or reloaded.
        productsChanged = true
        val problemIndex = canceledProducts.indexOfFirst {
            it.barcode == barcode
        }
        if (problemIndex > -1) {
            canceledProducts[problemIndex] = CanceledProduct(
                barcode = barcode,
                reason = reason,
                comment = comment,
                photos = photos,
            )
            requestDelivery(false)
        }
    }

    override fun showProblemDetails(barcode: String, reason: CancelReason, comment: String, photos: List<String>) {
        productsChanged = true
        // Appends without a barcode check, so a repeated barcode leaves two entries of which only
        // the first is reachable by replace or remove.
        canceledProducts += CanceledProduct(
            barcode = barcode,
            reason = reason,
            comment = comment,
            photos = photos
        )
        requestDelivery(false)
    }

    override fun showProduct(product: Product) {
        view.showProductRestored(product)
    }

    /**
     * The flag doubles as the force-refresh switch of `requestDelivery`.
     */
    override fun setConfirmEnabled(isEnabled: Boolean) = requestDelivery(isEnabled)

    /**
     * With `value` true the result always comes from the use case; with false it comes from the
     * cached delivery once one has loaded, otherwise from the use case. Either way the chain
     * redraws through `refreshTotals`.
     */
    fun requestDelivery(value: Boolean) {
        if (value) {
            deliveryChangeNotificator.dispatch(hashCode())
        }
        val dIdParams = GetDeliveryUseCase.DeliveryIdParams(deliveryId)
        val observer = getDelivery.execute(params = dIdParams)
            .map { it.toDeliveryDetails() }
            .run {
                // Reuse the cached delivery unless a refresh is forced
                if (value || !this@DordaNoPresenter::delivery.isInitialized) this else {
                    Single.just(delivery)
                }
            }
            .doOnSuccess {
                // Sits before `subscribeOn`, so the field is written on the io scheduler before
                // the result hops to the main thread.
                delivery = it
            }
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .doOnSubscribe {
                view.showEmptyView()
            }
            .doAfterSuccess {
                // `doAfterSuccess` fires only after the downstream `doOnSuccess` has run, so the
                // view redraws the products before this call.
                view.onRetry()
            }
            .doOnSuccess {
                refreshTotals()
            }
            .doOnError {
                // After showing the error, `onErrorComplete` swallows it, so the bare
                // `subscribe()` never reports an unhandled error.
                view.showError(it)
            }
            .toCompletable()
            .onErrorComplete()
            .subscribe()
        disposables += observer
    }

    /**
     * Without pending edits it only routes; with edits it submits, and on success calls itself
     * again with the flag cleared, reaching the routing branch against the returned delivery and
     * the same `canceledProducts` list.
     */
    override fun goBack() {
        if (!productsChanged) {
            if (!this::delivery.isInitialized) {
                view.resetSelection()
                return
            }
            val splitResult = calculator.splitProducts(delivery, canceledProducts)
            // Branch order matters: a delivery with both DELIVER and PAY actions goes to the
            // delivery screen, and PAY also needs a payment option.
            when {
                splitResult.passProducts.isEmpty() -> view.hideLoading()
                delivery.actions.contains(Delivery.Action.DELIVER) -> {
                    view.showDelivery(delivery)
                }
                delivery.actions.contains(Delivery.Action.PAY)
                        && delivery.availablePaymentOptions.isNotEmpty() -> {
                    view.showOrderSummary(
                        OrderSummary(
                            delivery.order.id,
                            delivery.order.number,
                            delivery.deliveryFee,
                            OrderDeliveryType.DELIVERY,
                            delivery.availablePaymentOptions,
                            qrCode = null,
                            source = PaymentSource.CourierDeliverySource(
                                delivery.deliveryId,
                                delivery.order.number
                            )
                        )
                    )
                }
                else -> {
                    view.resetSelection()
                }
            }
            return
        }
        // Worked example: product A with photos p1, p2 and product B with p3 upload as p1, p2, p3;
        // answers i1, i2, i3 give A the ids i1, i2 and B the id i3. A photo shared by two products
        // hands each of them every id paired with it, and a shorter answer list drops the
        // unmatched photos.
        val photos = canceledProducts.flatMap { it.photos }
        val images = photos.map { MediaFile.OrderItemImage(it) }
        val observer = rxSingle {
            mediaFileDataSource.uploadMediaFile(images)
        }.flatMap {
            // Each product gets back only the uploaded image ids whose source is among its own
            // photos.
            // The upload answers in the order the files were sent, so each uploaded file is paired
            // with its photo by position.
            when (it) {
                is Either.Right -> deliveryDataSource.cancelOrRejectDeliveryItems(
                    delivery.deliveryId,
                    ArrayList(canceledProducts.map { product ->
                        ProductReturn(
                            product.barcode,
                            product.reason.id,
                            product.comment,
                            ArrayList(photos.zip(it.value)
                                .filter { (photo, _) -> product.photos.contains(photo) }
                                .map { (_, image) -> image.id })
                        )
                    }),
                    emptyList()
                )
                is Either.Left -> {
                    // A failed upload skips the cancel request and reaches `onError` below.
                    Single.error(it.value)
                }
            }
        }.observeOn(schedulers.mainScheduler)
            .doOnSubscribe { view.showEmptyView() }
            .doOnEvent { _, _ -> view.onRetry() }
            .subscribeBy(
                onSuccess = {
                    deliveryChangeNotificator.dispatch(hashCode())
                    productsChanged = false
                    delivery = it.toDeliveryDetails()
                    refreshTotals()
                    goBack()
                },
                onError = {
                    view.showError(it)
                }
            )
        disposables += observer
    }

    override fun showCanceledProduct(canceledProduct: CanceledProduct) {
        val elementIndex = canceledProducts.indexOfFirst {
            it.barcode == canceledProduct.barcode
        }
        if (elementIndex > -1) {
            canceledProducts.removeAt(elementIndex)
        }
        // Removing the last entry clears the flag even if earlier edits happened, so `goBack` then
        // only routes.
        productsChanged = canceledProducts.isNotEmpty()
        requestDelivery(false)
    }

    override fun showCanceledDetails(problem: CanceledProduct) {
        view.showCancelSaved(problem)
    }

    override fun showMessage(barcode: String) {
        view.showToast(barcode)
    }

    override fun showEmptyState() {
        deliveryChangeNotificator.dispatch(hashCode())
        view.showSuccess()
    }

    override fun showOrder(orderPaymentResult: OrderDetails) {
        // Only a paid result moves on; pending and failed results leave the screen as it is.
        when (orderPaymentResult) {
            is OrderDetails.Pending -> Unit
            is OrderDetails.Failed -> Unit
            is OrderDetails.Paid -> {
                view.showDelivery(delivery)
            }
        }
    }

    interface PresenterFactory {
        /**
         * Each presenter is bound to the single delivery id given here.
         */
        fun create(deliveryId: String): DordaNoPresenter
    }
}
