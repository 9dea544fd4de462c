package ru.dalvoza.data.task.courierdelivery

import app.delivery.CheckCodeRequest
import app.delivery.CreateRegistryDeliveryRequest
import app.delivery.CreateRegistryRequest
import app.delivery.DeliveryApi
import app.delivery.ImageBody
import app.delivery.SendEmailBody
import delivery.DeliveryDataSource2
import delivery.PendingRegistryDelivery
import io.reactivex.Completable
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.storage.KeyValueStorage

class DeliveryIssuingRepository(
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
        keyValueStorage.createBoolPref(SHOW_HINT_KEY, default = true)

    /**
     * subscribeOn acts on the upstream subscription, so putting it before or after map does not
     * change where the request is made.
     */
    override fun getDeliveryIssuingTasks(): io.reactivex.Single<List<delivery.DeliveryIssuingTask>> =
        network.execute(deliveryIssuingApi.getDeliveriesByMethod())
            .subscribeOn(schedulers.ioScheduler)
            .map { tasks -> DeliveryIssuingTasksMapper(tasks) }

    override fun getRegistry(registryId: String) =
        network.execute(deliveryIssuingApi.getRegistry(registryId))
            .map(RegistryMapper::toDomain)
            .subscribeOn(schedulers.ioScheduler)

    override fun resendConfirmationCode(registryId: String) =
        network.execute(deliveryIssuingApi.sendCourierCode(registryId))
            .map(ResendCodeMapper::toDomain)
            .subscribeOn(schedulers.ioScheduler)

    /**
     * Any failure from the code check is passed through ConfirmIssuingMapper, so callers receive
     * its domain error rather than the raw network error. Success completes unchanged.
     */
    override fun confirmDeliveryIssuing(registryId: String, code: String): Completable {
        return network.execute(
            deliveryIssuingApi.checkCode(
                registryId = registryId, request = CheckCodeRequest(code = code)
            )
        )
            .onErrorResumeNext { error: Throwable ->
                Completable.error(ConfirmIssuingMapper.toDomain(error))
            }
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * Sends an empty SendEmailBody to the sendEmail endpoint. Nothing is changed locally.
     */
    override fun cancelDelivery(registryId: String): Completable {
        return network.execute(deliveryIssuingApi.sendEmail(registryId, SendEmailBody()))
            .subscribeOn(schedulers.ioScheduler)
    }

    override fun getDeliveries(
        deliveryMethodId: String,
        shopId: String,
        hdWithCode: String?,
        fw: String?,
        sellerStoreId: String?
    ) = network.execute(
        if (sellerStoreId != null) {
            deliveryIssuingApi.getCourierDeliveries(
                deliveryMethodId,
                shopId,
                hdWithCode,
                fw,
                sellerStoreId
            )
        } else {
            deliveryIssuingApi.getCourierDeliveriesWithoutSellerStore(
                deliveryMethodId,
                shopId,
                hdWithCode,
                fw
            )
        }
    )
        .map(DeliveriesMapper::toDomain)
        .subscribeOn(schedulers.ioScheduler)

    override fun markDelivered(deliveryId: String): Completable {
        return network.execute(
            deliveryIssuingApi.sendDeliveryEmail(
                deliveryId = deliveryId,
                sendEmailBody = SendEmailBody()
            )
        )
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * Each path becomes one ImageBody, keeping list order. An empty list sends an empty body.
     */
    override fun uploadRegistryPhoto(
        registryId: String,
        registryPhotoFilePaths: ArrayList<String>
    ) = network.execute(
        deliveryIssuingApi.loadImages(
            registryId = registryId,
            body = registryPhotoFilePaths.map { ImageBody(it) },
            quality = 180
        )
    )
        .map(UploadPhotoMapper::toDomain)
        .subscribeOn(schedulers.ioScheduler)

    override fun createRegistry(
        deliveryMethodId: String,
        sort: String?,
        hdWithCode: String?,
        deliveries: List<PendingRegistryDelivery>
    ) = network.execute(
        deliveryIssuingApi.createRegistry(
            CreateRegistryRequest(
                deliveryMethodId,
                sort,
                hdWithCode,
                deliveries.map {
                    // Only deliveryId and packageNumber of each pending delivery are sent, in list
                    // order.
                    CreateRegistryDeliveryRequest(it.deliveryId, it.packageNumber)
                }
            ))
    )
        .map(CreateRegistryMapper::toDomain)
        .subscribeOn(schedulers.ioScheduler)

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
