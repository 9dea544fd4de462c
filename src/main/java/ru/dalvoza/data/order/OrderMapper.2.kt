package ru.dalvoza.data.order

import ru.dalvoza.domain.auth.employee.seller.EmployeeHasNoTwoCanCredentials
import ru.dalvoza.domain.order.Credentials
import ru.dalvoza.domain.order.Money
import ru.dalvoza.domain.order.PaymentRequest

/**
 * Both credentials are required. If username is null the call throws before password is checked.
 * The poll interval comes from settings, not from the payment.
 */
internal fun IboxPaymentRequest.toDomain(settings: PaymentSettings) = PaymentRequest(
    price = Money(amount.value, amount.currency),
    twoCanCredentials = Credentials(
        this.username ?: throw EmployeeHasNoTwoCanCredentials(),
        this.password ?: throw EmployeeHasNoTwoCanCredentials()
    ),
    paymentId = this.paymentId,
    readerType = this.readerType,
    awaitPaymentRequestIntervalSeconds = settings.awaitPaymentRequestIntervalSeconds
)
