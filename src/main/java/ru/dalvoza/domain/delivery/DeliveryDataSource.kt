package ru.dalvoza.domain.delivery

import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.domain.auth.AuthSession
import ru.dalvoza.domain.order.ProductReturn
import ru.dalvoza.domain.task.CancelReason

/**
 * Deliveries handled by couriers and pickup staff, the delivery the courier is working on now
 * ([loadCurrentDeliveryId]) and the access codes of the Pelnelin terminal per employee login.
 */
interface DeliveryDataSource {
    /** Which deliveries a list shows. */
    enum class DeliveryType {
        DELIVER,
        RETURN,
        PICKUP,
        DROP_OFF,
    }

    fun getDeliveries(type: DeliveryType): Single<List<Delivery>>

    /** Sends the customer the code that confirms the hand-over of order [orderId]. */
    fun requestDeliveryCode(orderId: String): Single<AuthSession>

    /** Hands the delivery over; a wrong [code] fails with IncorrectDeliverCodeException. */
    fun confirmDelivery(deliveryId: String, code: String): Completable

    fun cancelDelivery(deliveryId: String, reasonId: String, comment: String?): Completable

    /** The id of the current delivery, "" when none is set. */
    fun loadCurrentDeliveryId(): Single<String>

    /** Asks a courier to take order [orderId]. */
    fun completeOrder(orderId: String): Completable

    fun getDeliveryForCourier(deliveryId: String): Single<Delivery>

    fun getCancelProductReasons(): Single<List<CancelReason>>

    fun getCancelDeliveryReasons(): Single<List<CancelReason>>

    fun cancelOrRejectDeliveryItems(
        deliveryId: String,
        canceled: ArrayList<ProductReturn>,
        rejected: List<ProductReturn>,
    ): Single<Delivery>

    fun savePelnelinAccessCode(login: String, accessCode: String)

    /** The Pelnelin access code saved for [login], null when there is none. */
    fun getPelnelinAccessCode(login: String): String?

    fun clearPelnelinAccessCodes()

    /** Null clears the current delivery. */
    fun setCurrentDeliveryId(deliveryId: String?): Completable
}
