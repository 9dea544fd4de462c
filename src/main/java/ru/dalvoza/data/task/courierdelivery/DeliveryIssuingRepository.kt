package ru.dalvoza.data.task.courierdelivery

import app.delivery.CheckCodeRequest
import app.delivery.CreateRegistryDeliveryRequest
import app.delivery.CreateRegistryRequest
import app.delivery.DeliveryApi
import app.delivery.ImageBody
import app.delivery.SendEmailBody
import delivery.DeliveryDataSource2
import delivery.DeliveryIssuingTask
import delivery.IssuingDelivery
import delivery.PendingRegistryDelivery
import delivery.SellerStoreId
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.domain.auth.AuthSession
import ru.dalvoza.domain.task.courierdelivery.Registry

/**
 * Handing deliveries over to courier services: the tasks per delivery method, the deliveries a
 * courier takes, the registry (hand-over list) with its confirmation code and photos. Every
 * request runs on the io scheduler.
 */
class DeliveryIssuingRepository internal constructor(
    private val schedulers: SchedulerProvider,
    private val network: NetworkClient2,
    private val deliveryIssuingApi: DeliveryApi,
    keyValueStorage: KeyValueStorage
) : DeliveryDataSource2 {

    /**
     * Stored in keyValueStorage under SHOW_HINT_KEY and defaults to true, so the hint counts as
     * shown until setAvailable(false) is called.
     */
    private var shouldShowCreateRegistryHint: Boolean by
        keyValueStorage.createBoolPref(SHOW_HINT_KEY, true)

    override fun getDeliveryIssuingTasks(): Single<List<DeliveryIssuingTask>> =
        network.execute(deliveryIssuingApi.getDeliveriesByMethod())
            .map { tasks -> DeliveryIssuingTasksMapper(tasks) }
            .subscribeOn(schedulers.ioScheduler)

    /** The registry [registryId]. */
    override fun getDeliveryInfo(registryId: String): SingleSubscribeOn<Registry> = SingleSubscribeOn(
        network.execute(deliveryIssuingApi.getRegistry(registryId)).map { GetRegistryMapper(it) },
        schedulers.ioScheduler
    )

    /** Sends the courier the registry's confirmation code again. */
    override fun resendConfirmationCode(registryId: String): SingleSubscribeOn<AuthSession> = SingleSubscribeOn(
        network.execute(deliveryIssuingApi.sendCourierCode(registryId)).map { ResendConfirmationCodeMapper(it) },
        schedulers.ioScheduler
    )

    /**
     * A rejected code fails with IncorrectDeliveryIssuingConfirmationCode; other failures pass
     * unchanged. Success completes unchanged.
     */
    override fun confirmDelivery(registryId: String, code: String): CompletableSubscribeOn = CompletableSubscribeOn(
        network.execute(deliveryIssuingApi.checkCode(registryId, CheckCodeRequest(code)))
            .onErrorResumeNext { error: Throwable -> ConfirmDeliveryIssuingErrorMapper(error) },
        schedulers.ioScheduler
    )

    /**
     * Sends an empty SendEmailBody to the registry's sendEmail endpoint. Nothing is changed
     * locally.
     */
    override fun cancelDelivery(registryId: String): CompletableSubscribeOn = CompletableSubscribeOn(
        network.execute(deliveryIssuingApi.sendEmail(registryId, SendEmailBody())),
        schedulers.ioScheduler
    )

    /**
     * The deliveries of delivery method [forwarder] in shop [store] waiting for a courier: those of
     * courier [comment] or of shipping [deliveryDate] when given, of seller store [shopId] when
     * given, else those without a seller store.
     */
    override fun createDelivery(
        forwarder: String,
        store: String,
        comment: String?,
        deliveryDate: String?,
        shopId: SellerStoreId?
    ): SingleSubscribeOn<List<IssuingDelivery>> = SingleSubscribeOn(
        network.execute(
            if (shopId != null) {
                deliveryIssuingApi.getCourierDeliveries(forwarder, store, comment, deliveryDate, shopId.value)
            } else {
                deliveryIssuingApi.getCourierDeliveriesWithoutSellerStore(forwarder, store, comment, deliveryDate)
            }
        ).map { DeliveriesMapper(it) },
        schedulers.ioScheduler
    )

    override fun markDelivered(deliveryId: String): CompletableSubscribeOn = CompletableSubscribeOn(
        network.execute(deliveryIssuingApi.sendDeliveryEmail(deliveryId, SendEmailBody())),
        schedulers.ioScheduler
    )

    /**
     * Attaches the uploaded photos [photoIds] to registry [registryId], in list order. The write
     * timeout is 180 seconds, as for the other uploads.
     */
    override fun saveDeliveryMethods(registryId: String, photoIds: List<String>): SingleSubscribeOn<Registry> = SingleSubscribeOn(
        network.execute(
            deliveryIssuingApi.loadImages(registryId, photoIds.map { ImageBody(it) }, 180)
        ).map { UploadRegistryPhotoMapper(it) },
        schedulers.ioScheduler
    )

    /**
     * Creates the registry of [deliveries] for delivery method [deliveryMethodId] and courier
     * [courier] or shipping [shipping]; fails with RegistryCreationFailure when a delivery was
     * refused.
     */
    override fun createRegistry(
        deliveries: List<PendingRegistryDelivery>,
        courier: String?,
        shipping: String?,
        deliveryMethodId: String
    ): SingleSubscribeOn<Registry> = SingleSubscribeOn(
        network.execute(
            deliveryIssuingApi.createRegistry(
                CreateRegistryRequest(
                    deliveryMethodId,
                    courier,
                    shipping,
                    // Only the delivery id and package number of each pending delivery are sent,
                    // in list order.
                    ArrayList(deliveries.map { CreateRegistryDeliveryRequest(it.delivery.value, it.packageNumber.value) })
                )
            )
        ).map { CreateRegistryMapper(it) },
        schedulers.ioScheduler
    )

    /**
     * This writes the persisted hint flag, so the value survives until overwritten.
     */
    override fun setAvailable(available: Boolean) {
        shouldShowCreateRegistryHint = available
    }

    override fun isAvailable(): Boolean = shouldShowCreateRegistryHint

    private companion object {
        /**
         * Renaming this key orphans stored values, and reads fall back to the default true.
         */
        const val SHOW_HINT_KEY = "delivery_issuing_should_show_create_registry_hint"
    }
}
