package delivery

import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.Single

/**
 * Delivery operations. Most of them return RxJava sources typed as subscribeOn operators.
 */
interface DeliveryDataSource2 {

    /**
     * VerifyCodeUseCase passes a registry id as this orderId.
     */
    fun confirmDelivery( orderId : String , code : String) : CompletableSubscribeOn

    fun saveDeliveries(deliveryMethodId :  String , comment :  String ? , trackingNumber :  String ? , deliveries :  List<PendingRegistryDelivery> ) : SingleSubscribeOn<*>

    fun saveDeliveryMethods(sellerStoreId: String, deliveryMethods : ArrayList<DeliveryMethod> ) : SingleSubscribeOn<*>

    /**
     * setAvailable and isAvailable are plain synchronous calls, not RxJava sources.
     */
    fun setAvailable( available : Boolean )

    fun isAvailable() : Boolean

    fun getDeliveryIssuingTasks(): Single<List<DeliveryIssuingTask>>

    fun getDeliveryInfo(registryId: String): SingleSubscribeOn<*>

    fun getDeliveryDetails( orderId : String): SingleSubscribeOn<*>

    fun markDelivered(orderId: String): CompletableSubscribeOn

    fun cancelDelivery(orderId: String): CompletableSubscribeOn

    /**
     * The trackingNumber, packageNumber and barcode arguments may be null, but both ids are
     * required.
     */
    fun createDelivery(registryId: String, deliveryMethodId: String, trackingNumber: String?, packageNumber: String?, barcode: String?): SingleSubscribeOn<*>
}
