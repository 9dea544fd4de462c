package ru.pridano.courier.presentation.deliveries.pass.pay.card

import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.PaymentStore

/** Events of the payment screen are the payment store's labels. */
typealias TwoCanPaymentComponentEvent = PaymentStore.Label
