/*
 * Presents one delivery on a details screen: it loads the delivery together with whether it is the
 * current delivery, has the view draw it with a computed sort, and lets the user call the
 * recipient or close the delivery. The id must be set through onPhoneChanged before start, since
 * getOrder reads the lateinit deliveryId. deliveryData is filled only by a successful load, and
 * most handlers read it, so they need a finished load first. The loading flag keeps loads from
 * overlapping, and orderChanged records changes made by other senders so that a later
 * onBackPressed reloads.
 */
package ru.dalvoza.presentation.deliveries.details

import app.delivery2.DeliveryDetails
import app.delivery2.toDeliveryDetails
import app.delivery3.CloseDeliveryUseCase
import app.delivery3.DeliveryByOrderUseCase
import app.delivery3.DeliverySourceHolderC
import app.delivery3.GetDeliveryUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.delivery.CurrentDeliveryNotSetException
import ru.dalvoza.domain.delivery.Delivery
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.deliveries.DeliverySelectionNotifier
import ru.dalvoza.presentation.deliveries.DeliverySort
import ru.dalvoza.presentation.deliveries.NotificationSubscriber

class DeliveryDetailsPresenter(
    private val rxSchedulers: SchedulerProvider,
    private val deliveryChangeNotificator: DeliverySelectionNotifier,
    private val getDelivery : GetDeliveryUseCase,
    private val callToRecipient : DeliveryByOrderUseCase,
    private val getCurrentDeliveryId: DeliverySourceHolderC,
    private val setCurrentDeliveryId: CloseDeliveryUseCase
) : BasePresenter2<DeliveryDetailsView>(), DeliveryDetailsPresenter2 {

    private lateinit var deliveryId : String
    private var sortedAsDelivery : Boolean = false
    lateinit var deliveryData : DeliveryData
    private var orderChanged = false
    private var loading = false
    /**
     * Stays false until showDelivery has run with a sort equal to DELIVERY, and it tracks the most
     * recently shown delivery.
     */
    override fun isCallAllowed(): Boolean = sortedAsDelivery

    override fun onBackPressed() {
        // The flag is cleared before reloading, so a second back press with no new notification
        // does nothing.
        if (orderChanged){
            orderChanged = false
            getOrder()
        }
    }

    override fun setFlag(state: Boolean) {
        view.setLoading(state)
    }

    override fun onRetry() {
        // Throws if no load has yet stored deliveryData.
        if (deliveryData.delivery.actions.contains(Delivery.Action.CANCEL))  view.showMessage(deliveryId) else
            view.showEmptyState()
    }

            override fun onOrderConfirmed() {
                view.hideContent()
                // Once the call completes, the delivery is reloaded through getOrder. A failure is
                // only passed to showError.
                addDisposable(callToRecipient.callRecipient(DeliveryByOrderUseCase.OrderParams
                    (deliveryData.delivery.order.id
                        ))
                    .subscribeOn(rxSchedulers.ioScheduler)
                    .observeOn(rxSchedulers.mainScheduler)
                    .subscribe({
                        getOrder()
                    }, {
                        view.showError(it)
                    }))
            }
        override fun onPhoneChanged(deliveryId: String) {
            // Only stores the id and triggers no reload.
            this.deliveryId = deliveryId
        }

    override fun onSecondaryAction() {
        view.showDeliveryDetails(deliveryData.delivery)
    }

    override fun onRefresh() {
        view.hideContent()
        // toSingle emits the cached delivery, now the current one, once the close completes, so the
        // screen is redrawn without fetching again.
        addDisposable(setCurrentDeliveryId.closeDelivery(CloseDeliveryUseCase.CloseParams(deliveryId))
            .toSingle { DeliveryData(deliveryData.delivery, true) }
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSuccess { deliveryData = it
                    // Sends this presenter's own hashCode, so the filter in start drops the event
                    // here and orderChanged is not set by our own change.
                    deliveryChangeNotificator.dispatch(hashCode()) }
                .doAfterSuccess{ view.showContent() }
                .subscribe({
                    showDelivery(it)
                },{
                    view.showError(it)
                }))
    }

    override fun getOrder() {
        // A call made while a load is running returns at once. doFinally clears the flag on
        // success, error or disposal.
        if (loading) return else loading = true
        view.hideContent()

        val delivery = getDelivery.getDelivery(GetDeliveryUseCase.DeliveryIdParams(deliveryId))
                .map {
                    it.toDeliveryDetails()
                }

            // A missing current delivery counts as "not current" (false). Any other error fails
            // the zip below.
            val pickupIsCurrent = getCurrentDeliveryId.currentDeliveryId()
                .map { deliveryId == it }
                .onErrorResumeNext { if (it is CurrentDeliveryNotSetException) Single.just(false) else Single.error(it) }

            // The zip emits only after both sources succeed. If either fails, deliveryData keeps
            // its old value and the error goes to showError.
            addDisposable(Single.zip(delivery, pickupIsCurrent, BiFunction { delivery: DeliveryDetails, flag: Boolean ->
                    DeliveryData(delivery, flag)
                })
                    .subscribeOn(rxSchedulers.ioScheduler)
                    .observeOn(rxSchedulers.mainScheduler)
                    .doOnSuccess { deliveryData = it }
                    .doAfterSuccess { view.showContent() }
                    .doFinally { loading = false }
                    .subscribe({
                        showDelivery (it)
                    }, {
                        view.showError (it)
                    }))
        }

    private fun showDelivery (data : DeliveryData){
        // The sort is derived from the delivery state, the order state and the pickup code.
        // sortedAsDelivery is updated before the view redraws.
        DeliverySort.DeliverySortHelper.sortFor(data.delivery.state, data.delivery.order.state, data.delivery.pickupCode).let {sort ->
            sortedAsDelivery = sort == DeliverySort.DELIVERY
            view.showDelivery(data.delivery,data.flag, sort)
        }
    }

    override fun start() {
        getOrder()
        // This is subscribed after the first load has started. Errors are swallowed, which ends
        // the notification stream with no message.
        addDisposable(Observable.create(NotificationSubscriber(deliveryChangeNotificator))
            .filter {
                // Ignore events from ourself
                it != hashCode()
            }
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe ({
                // Delivery was changed elsewhere; reload it on the next onBackPressed()
                orderChanged = true
            }, {
                // Ignore error
            }))
    }
}
