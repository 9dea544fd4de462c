package delivery

import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import ru.dalvoza.domain.auth.AuthSession
import ru.dalvoza.domain.task.courierdelivery.Registry

/**
 * Handing deliveries to a courier company: the shop's courier delivery tasks, the deliveries of
 * one task, the registry (manifest) they are handed over with, its confirmation code and photos.
 * ru.dalvoza.data.task.courierdelivery.DeliveryIssuingRepository implements it. Most calls return
 * RxJava sources typed as subscribeOn operators.
 */
interface DeliveryDataSource2 {

    fun getDeliveryIssuingTasks(): Single<List<DeliveryIssuingTask>>

    fun getDeliveryInfo(registryId: String): SingleSubscribeOn<Registry>

    /** Asks the server to send the courier the registry's confirmation code again. */
    fun resendConfirmationCode(registryId: String): SingleSubscribeOn<AuthSession>

    fun confirmDelivery(registryId: String, code: String): CompletableSubscribeOn

    fun cancelDelivery(registryId: String): CompletableSubscribeOn

    /**
     * The deliveries of one delivery method at the shop that can be handed over, for the given
     * courier and shipping when known.
     */
    fun createDelivery(
        forwarder: String,
        store: String,
        comment: String?,
        deliveryDate: String?,
        shopId: SellerStoreId?
    ): SingleSubscribeOn<List<IssuingDelivery>>

    fun markDelivered(deliveryId: String): CompletableSubscribeOn

    /** Attaches the uploaded photos to the registry. */
    fun saveDeliveryMethods(registryId: String, photoIds: List<String>): SingleSubscribeOn<Registry>

    fun createRegistry(
        deliveries: List<PendingRegistryDelivery>,
        courier: String?,
        shipping: String?,
        deliveryMethodId: String
    ): SingleSubscribeOn<Registry>

    /**
     * setAvailable and isAvailable are plain synchronous calls, not RxJava sources: whether the
     * create-registry hint is still to be shown.
     */
    fun setAvailable(available: Boolean)

    fun isAvailable(): Boolean
}
