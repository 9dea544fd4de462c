package ru.dalvoza.presentation.deliveries.details

import app.delivery3.CloseDeliveryUseCase
import app.delivery3.DeliveryByOrderUseCase
import app.delivery3.DeliverySourceHolderC
import app.delivery3.GetDeliveryUseCase
import io.reactivex.disposables.Disposable
import ru.dalvoza.domain.NoParams
import ru.dalvoza.presentation.base.BasePresenter2

/** The delivery together with whether it is the courier's current one. */
typealias DeliveryData = DeliveryWithFlag

/** Adds [disposable] to this presenter's disposables, so it is disposed on stop. */
internal fun BasePresenter2<*>.addDisposable(disposable: Disposable) {
    disposables.add(disposable)
}

/** Loads the delivery for the courier. */
internal fun GetDeliveryUseCase.getDelivery(params: GetDeliveryUseCase.DeliveryIdParams) = execute(params)

/** Completes the delivery's order. */
internal fun DeliveryByOrderUseCase.callRecipient(params: DeliveryByOrderUseCase.OrderParams) = execute(params)

/** Makes the delivery the courier's current one. */
internal fun CloseDeliveryUseCase.closeDelivery(params: CloseDeliveryUseCase.CloseParams) = execute(params)

/** The courier's current delivery id. */
internal fun DeliverySourceHolderC.currentDeliveryId() = invoke(NoParams)
