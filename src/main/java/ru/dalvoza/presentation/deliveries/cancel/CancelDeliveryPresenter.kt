/*
 * Drives the cancel-delivery screen: it loads cancellation reasons on start and sends a cancel
 * request for the stored delivery id. Both calls run on the IO scheduler and deliver their results
 * on the main scheduler. Every subscription is added to disposables, and every outcome reaches the
 * screen through its view callbacks.
 */
package ru.dalvoza.presentation.deliveries.cancel

import model.CancelReason
import io.reactivex.rxkotlin.addTo
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.presentation.base.BasePresenter2 as BasePresenter
import app.delivery3.CancelDeliveryUseCase
import usecase.GetCancelDeliveryReasonsUseCase

class CancelDeliveryPresenter(private val rxSchedulers: SchedulerProvider, private val getCancelDeliveryReasons: GetCancelDeliveryReasonsUseCase, private val cancelDelivery: CancelDeliveryUseCase) : BasePresenter<CancelDeliveryView>(), CancelDeliveryActions {

    /**
     * Must be set through setDeliveryId before cancelProduct runs; reading it earlier throws.
     */
    private lateinit var deliveryId: String

    override fun setDeliveryId(deliveryId: String) {
        this.deliveryId = deliveryId
    }
    override fun start() {
        getReasons()
    }

    override fun cancelProduct(reason: CancelReason, comment: String) {
        view.showLoading()

        cancelDelivery
            .execute(CancelDeliveryUseCase.CancelParams(deliveryId, reason.id, comment))
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe(view::navigateToSuccess, view::showError)
            .addTo(disposables)
    }

    override fun getReasons() {
        view.showLoading()

        getCancelDeliveryReasons
            .execute(NoParams)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doAfterSuccess { view.showContent() }
            .subscribe(view::showReasons, view::showError)
            .addTo(disposables)
    }

}
