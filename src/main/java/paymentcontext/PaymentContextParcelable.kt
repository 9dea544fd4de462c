package paymentcontext

import android.os.Parcelable
import billing.PaymentMethodDetails
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.payment.PaymentInfo

/** A [PaymentInfo] in a form that fits in fragment arguments. */
sealed interface PaymentContextParcelable : Parcelable {

    @Parcelize
    data class Courier(
        val deliveryId: String,
        val orderNumber: String,
        val toPay: Double,
        val paymentOption: PaymentMethodDetails,
    ) : PaymentContextParcelable

    @Parcelize
    data class Order(
        val orderId: String,
        val orderNumber: String,
        val toPay: Double,
        val paymentOption: PaymentMethodDetails,
    ) : PaymentContextParcelable
}

fun PaymentInfo.toParcelable(): PaymentContextParcelable = when (this) {
    is PaymentInfo.CourierPaymentInfo -> PaymentContextParcelable.Courier(deliveryId, orderNumber, toPay, paymentOption)
    is PaymentInfo.OrderPaymentInfo -> PaymentContextParcelable.Order(orderId, orderNumber, toPay, paymentOption)
}

fun PaymentContextParcelable.toPaymentContext(): PaymentInfo = when (this) {
    is PaymentContextParcelable.Courier -> PaymentInfo.CourierPaymentInfo(deliveryId, orderNumber, toPay, paymentOption)
    is PaymentContextParcelable.Order -> PaymentInfo.OrderPaymentInfo(orderId, orderNumber, toPay, paymentOption)
}
