/*
 * Declares the delivery operations that the use cases call: confirming, marking, cancelling and
 * creating deliveries, building registries, and reading registries and issuing tasks. Most return
 * types are RxJava's subscribe-on operator classes, so implementations hand back sources already
 * set to subscribe on a scheduler. The exceptions are getDeliveryIssuingTasks, which returns a
 * plain Single, and the availability pair.
 */
package delivery

import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.Single
import ru.dalvoza.domain.auth.AuthSession
import ru.dalvoza.domain.task.courierdelivery.Registry

interface DeliveryDataSource2 {

    fun confirmDelivery( orderId : String , code : String) : CompletableSubscribeOn

    fun saveDeliveryMethods(registryId: String, photoIds: List<String>): SingleSubscribeOn<Registry>

    /**
     * Synchronous setter paired with isAvailable, which IsDeliveryAvailableUseCase reads without
     * any Rx wrapping.
     */
    fun setAvailable( available : Boolean )

    fun isAvailable() : Boolean

    fun getDeliveryIssuingTasks(): Single<List<DeliveryIssuingTask>>

    fun getDeliveryInfo(registryId: String): SingleSubscribeOn<Registry>

    fun markDelivered(orderId: String): CompletableSubscribeOn

    fun cancelDelivery(orderId: String): CompletableSubscribeOn

    fun createDelivery(forwarder: String, store: String, comment: String?, deliveryDate: String?, shopId: SellerStoreId?): SingleSubscribeOn<List<IssuingDelivery>>

    /** Asks the server to send the courier the registry's confirmation code again. */
    fun resendConfirmationCode(registryId: String): SingleSubscribeOn<AuthSession>

    fun createRegistry(deliveries: List<PendingRegistryDelivery>, courier: String?, shipping: String?, deliveryMethodId: String): SingleSubscribeOn<Registry>
}
