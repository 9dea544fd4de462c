package ru.dalvoza.presentation.problem.courier

import app.delivery3.DeliverySourceHolderB
import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.task.CancelReason

/** The reasons a courier may give for cancelling a product. */
internal operator fun DeliverySourceHolderB.invoke(params: NoParams): Single<List<CancelReason>> =
    deliverySource.getCancelProductReasons()
