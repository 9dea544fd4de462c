/*
 * Serves courier delivery issuing by calling DeliveryApi through NetworkClient2, mapping responses
 * to domain values and subscribing on the io scheduler. Public helper methods build the raw Rx
 * chains, and the DeliveryDataSource2 overrides mostly rename their arguments and wrap those
 * chains again in SingleSubscribeOn or CompletableSubscribeOn. Registries are read, created,
 * confirmed with a courier code and given photos. A stored boolean preference that defaults to
 * true backs setAvailable and isAvailable. Only confirmation rewrites errors, turning a server
 * 'invalid' code into a domain exception.
 */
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
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import delivery.SellerStoreId
import delivery.PackageNumber
import ru.dalvoza.domain.task.courierdelivery.Registry
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.storage.KeyValueStorage

class DeliveryIssuingRepository internal constructor(
    private val schedulers: SchedulerProvider,
    private val network: NetworkClient2,
    private val deliveryIssuingApi: DeliveryApi,
    keyValueStorage: KeyValueStorage
) : DeliveryDataSource2 {

    /**
     * Persisted through keyValueStorage under SHOW_HINT_KEY, so the value outlives this instance;
     * reads before any write give true.
     */
    private var shouldShowCreateRegistryHint: Boolean by
        keyValueStorage.createBoolPref(SHOW_HINT_KEY, defaultValue = true)

    /**
     * The whole result list goes through DeliveryIssuingTasksMapper; subscribeOn sits before map
     * but still moves the request onto the io scheduler.
     */
    override fun getDeliveryIssuingTasks(): io.reactivex.Single<List<delivery.DeliveryIssuingTask>> =
        network.execute(deliveryIssuingApi.getDeliveriesByMethod())
            .subscribeOn(schedulers.ioScheduler)
            .map { tasks -> DeliveryIssuingTasksMapper(tasks) }

    fun getRegistry(registryId: String) =
        network.execute(deliveryIssuingApi.getRegistry(registryId))
            .map(RegistryMapper::toDomain)
            .subscribeOn(schedulers.ioScheduler)

    /**
     * Emits the RetryAfter from sendCourierCode after ResendConfirmationCodeMapper, wrapped
     * directly in SingleSubscribeOn rather than through a public helper.
     */
    override fun resendConfirmationCode(registryId: String) = SingleSubscribeOn(
        network.execute(deliveryIssuingApi.sendCourierCode(registryId))
            .map(ResendCodeMapper::toDomain),
            schedulers.ioScheduler)

    fun confirmDeliveryIssuing(registryId: String, code: String): Completable {
        // Only the error path is rewritten: ConfirmIssuingMapper turns a ServerException coded
        // 'invalid' into IncorrectDeliveryIssuingConfirmationCode, so callers can tell a wrong
        // code from other failures, while success completes unchanged.
        return network.execute(
            deliveryIssuingApi.checkCode(
                registryId = registryId, body = CheckCodeRequest(code = code)
            )
        )
            .onErrorResumeNext { error: Throwable ->
                Completable.error(ConfirmIssuingMapper.toDomain(error))
            }
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * Calls sendEmail for the registry with an empty SendEmailBody and completes when that call
     * does.
     */
    override fun cancelDelivery(registryId: String): CompletableSubscribeOn {
        return CompletableSubscribeOn(network.execute(deliveryIssuingApi.sendEmail(registryId, SendEmailBody())),
            schedulers.ioScheduler)
    }

    /**
     * sellerStoreId alone picks the endpoint: non-null goes to getCourierDeliveries with it, null
     * goes to getCourierDeliveriesWithoutSellerStore, and hdWithCode and fw pass through as given,
     * null included.
     */
    fun getDeliveries(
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

    /**
     * Same pattern as cancelDelivery, but per delivery through sendDeliveryEmail.
     */
    override fun markDelivered(deliveryId: String): CompletableSubscribeOn {
        return CompletableSubscribeOn(network.execute(
            deliveryIssuingApi.sendDeliveryEmail(
                deliveryId = deliveryId,
                body = SendEmailBody()
            )
        ),
            schedulers.ioScheduler)
    }

    /**
     * Each path becomes one ImageBody in list order, 180 is passed as the call's writeTimeout, and
     * the response is mapped through UploadRegistryPhotoMapper.
     */
    fun uploadRegistryPhoto(
        registryId: String,
        registryPhotoFilePaths: ArrayList<String>
    ) = network.execute(
        deliveryIssuingApi.loadImages(
            registryId = registryId,
            body = registryPhotoFilePaths.map { ImageBody(it) },
            writeTimeout = 180
        )
    )
        .map(UploadPhotoMapper::toDomain)
        .subscribeOn(schedulers.ioScheduler)

    /**
     * sort and hdWithCode fill the request's courier and shipping slots, and each pending delivery
     * is reduced to its delivery id string and its package number.
     */
    fun createRegistry(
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
                    CreateRegistryDeliveryRequest(it.deliveryId, it.packageNumber)
                }
            ))
    )
        .map(CreateRegistryMapper::toDomain)
        .subscribeOn(schedulers.ioScheduler)

    /**
     * isAvailable reads the same persisted preference that this method writes, so a value set here
     * stays until it is changed again.
     */
    override fun setAvailable(available: Boolean) {
        shouldShowCreateRegistryHint = available
    }

    override fun isAvailable(): Boolean = shouldShowCreateRegistryHint

    /**
     * Wraps getRegistry, which already subscribes on the io scheduler, in one more
     * SingleSubscribeOn on that scheduler.
     */
    override fun getDeliveryInfo(registryId: String): SingleSubscribeOn<Registry> =
        SingleSubscribeOn(getRegistry(registryId), schedulers.ioScheduler)

    /**
     * Keeps the wrong-code error mapping of confirmDeliveryIssuing, since it only wraps that
     * Completable.
     */
    override fun confirmDelivery(registryId: String, code: String): CompletableSubscribeOn =
        CompletableSubscribeOn(confirmDeliveryIssuing(registryId, code), schedulers.ioScheduler)

    /**
     * The deliveries of delivery method [forwarder] in shop [store] waiting for a courier: those of
     * courier [comment] or of shipping [deliveryDate] when given, of seller store [shopId] when given.
     */
    override fun createDelivery(
        forwarder: String,
        store: String,
        comment: String?,
        deliveryDate: String?,
        shopId: SellerStoreId?
    ) = SingleSubscribeOn(getDeliveries(forwarder, store, comment, deliveryDate, shopId?.value), schedulers.ioScheduler)

    /** Attaches the uploaded photos [photoIds] to registry [registryId]. */
    override fun saveDeliveryMethods(registryId: String, photoIds: List<String>) =
        SingleSubscribeOn(uploadRegistryPhoto(registryId, ArrayList(photoIds)), schedulers.ioScheduler)

    /**
     * Reorders the arguments for the four-argument helper: deliveryMethodId goes first, courier
     * becomes sort and shipping becomes hdWithCode. The call resolves to that helper by parameter
     * types, not back to this override.
     */
    override fun createRegistry(
        deliveries: List<PendingRegistryDelivery>,
        courier: String?,
        shipping: String?,
        deliveryMethodId: String
    ) = SingleSubscribeOn(createRegistry(deliveryMethodId, courier, shipping, deliveries), schedulers.ioScheduler)

    private companion object {
        const val SHOW_HINT_KEY = "delivery_issuing_should_show_create_registry_hint"
    }
}

/**
 * The id string unwrapped from the pending delivery's delivery value.
 */
private val PendingRegistryDelivery.deliveryId: String
    get() = delivery.value

/** One delivery of a new registry: its id and package number. */
private fun CreateRegistryDeliveryRequest(deliveryId: String, packageNumber: PackageNumber) =
    app.delivery.CreateRegistryDeliveryRequest(deliveryId, packageNumber.value)

/** A new registry's request from a plain list of its deliveries. */
private fun CreateRegistryRequest(
    deliveryMethodId: String,
    courierId: String?,
    shippingId: String?,
    deliveries: List<app.delivery.CreateRegistryDeliveryRequest>,
) = app.delivery.CreateRegistryRequest(deliveryMethodId, courierId, shippingId, ArrayList(deliveries))

private object RegistryMapper {
    fun toDomain(response: app.delivery.RegistryResponse) = GetRegistryMapper(response)
}

private object ResendCodeMapper {
    fun toDomain(retryAfter: ru.dalvoza.data.auth.RetryAfter) = ResendConfirmationCodeMapper(retryAfter)
}

private object UploadPhotoMapper {
    fun toDomain(response: app.delivery.RegistryResponse) = UploadRegistryPhotoMapper(response)
}

/** A refused confirmation code becomes IncorrectDeliveryIssuingConfirmationCode; other errors pass. */
private object ConfirmIssuingMapper {
    fun toDomain(error: Throwable): Throwable =
        if (error is ru.dalvoza.domain.ServerException && error.code == "invalid") {
            ru.dalvoza.domain.task.courierdelivery.errors.IncorrectDeliveryIssuingConfirmationCode()
        } else {
            error
        }
}
