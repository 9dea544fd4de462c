/*
 * Implements DeliveryDataSource by combining DeliveryApi calls with a few values kept in
 * KeyValueStorage. Each remote method passes an API call through network.execute, maps the
 * response DTO to a domain type and subscribes on the IO scheduler. The current delivery id and
 * the access codes live in delegated preference properties, which the methods read and write
 * directly. Access codes are stored per login in one map, with a single older stored code as the
 * fallback.
 */
package ru.dalvoza.data.delivery

import app.barcode.BarcodeEntry
import app.barcode.BarcodeReport
import app.barcode.CancelOrderRequest
import app.barcode.toBarcodeEntry

import app.delivery.dto.CancelRequest
import app.delivery.dto.DeliveryApi
import app.delivery.dto.OrderRequest
import app.delivery.dto.toDelivery

import io.reactivex.Completable
import io.reactivex.Single

import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.objectPref
import ru.dalvoza.data.task.CancelReasonMapper
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.auth.AuthSession
import ru.dalvoza.domain.common.PageKey
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.delivery.Delivery
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.delivery.IncorrectDeliverCodeException
import ru.dalvoza.domain.order.ProductReturn

class DeliveryRepository internal constructor(
    private val schedulers: SchedulerProvider,
    private val keyValueStorage: KeyValueStorage,
    private val network: NetworkClient2,
    private val deliveryApi: DeliveryApi
) : DeliveryDataSource {

    /**
     * Nullable string preference; null means no current delivery has been stored.
     */
    private val currentDeliveryIdPref =
        keyValueStorage.createStringPrefNullable("ru.dalvoza.CURRENT_DELIVERY_ID")

    /**
     * A single code not tied to any login; it is only read, as the fallback in
     * getPelnelinAccessCode.
     */
    private val legacyPelnelinAccessCodePref =
        keyValueStorage.createStringPrefNullable("ru.dalvoza.PELNELIN_ACCESS_CODE")

    /**
     * Maps each login to its access code and is stored as one object, so each change reads the
     * map, builds a new one and writes it back; it is empty when nothing was saved.
     */
    private val pelnelinAccessCodesPref = keyValueStorage.objectPref<Map<String, String>>(
        "PELNELIN_ACCESS_CODES",
        emptyMap()
    )

    /**
     * Every read and write of this property goes straight to the preference, and internal lets
     * module code set it without the Completable wrapper.
     */
    internal var currentDeliveryId by currentDeliveryIdPref
    private var legacyPelnelinAccessCode by legacyPelnelinAccessCodePref

    private var pelnelinAccessCodes by pelnelinAccessCodesPref

    /**
     * Builds a UniversalPage with the next page request, but only its items are returned, so
     * callers get the first page's deliveries without the paging data.
     */
    override fun getDeliveries(type: DeliveryDataSource.DeliveryType): Single<List<Delivery>> =
        network.execute(
            deliveryApi.getDeliveries(
                when (type) {
                    // The when is an expression over the enum, so a new DeliveryType will not
                    // compile until it gets its own path segment here.
                    DeliveryDataSource.DeliveryType.DELIVER -> "for-deliver"
                    DeliveryDataSource.DeliveryType.RETURN -> "for-return"
                    DeliveryDataSource.DeliveryType.PICKUP -> "for-pickup"
                    DeliveryDataSource.DeliveryType.DROP_OFF -> "for-drop-off"
                }
            )
        )
            .map { page ->
                val next = page.nextPage
                val cursor = page.nextCursor
                // A page number wins over a cursor: next_page 3 with a cursor present gives
                // PageKey.Paging(3), the cursor is used only when next_page is null, and neither
                // gives null.
                val pageRequest: PageRequest? = when {
                    next != null -> {
                        PageRequest(page = PageKey.Paging(next))
                    }
                    cursor != null -> {
                        PageRequest(page = PageKey.Cursor2(cursor))
                    }
                    else -> null
                }
                UniversalPage(
                    nextPageRequest = pageRequest,
                    items = page.results.map { it.toDelivery() },
                    isFull = true
                )
            }
            .map { it.items }
            .subscribeOn(schedulers.io())

    /**
     * The response is reduced to an AuthSession carrying only its nextTry value.
     */
    override fun requestDeliveryCode(orderId: String) =
        network.execute(deliveryApi.sendDeliveryCode(orderId))
            .map { res ->
                AuthSession(nextTry = res.nextTry)
            }
            .subscribeOn(schedulers.io())

    override fun confirmDelivery(deliveryId: String, code: String): Completable {
        val req = CancelOrderRequest(code = code, rejected = emptyList(), canceled = emptyList())
        return network.execute(deliveryApi.deliver(deliveryId, req))
            .ignoreElement()
            .onErrorResumeNext { thr: Throwable ->
                when {
                    // A ServerException naming the code field becomes
                    // IncorrectDeliverCodeException, so callers can tell a wrong code apart; other
                    // errors pass through unchanged.
                    thr is ServerException && thr.field == "code" -> {
                        Completable.error(IncorrectDeliverCodeException())
                    }
                    else -> Completable.error(thr)
                }
            }
            .subscribeOn(schedulers.io())
    }

    override fun cancelDelivery(deliveryId: String, reasonId: String, comment: String?): Completable {
        // The comment is trimmed and sent only if something is left: "  " becomes null and " late
        // " becomes "late".
        val req = CancelRequest(reasonId = reasonId, comment = comment?.trim()?.takeIf { it.isNotBlank() })
        return network.execute(deliveryApi.cancelDelivery(deliveryId, req))
            .ignoreElement()
            .subscribeOn(schedulers.io())
    }

    override fun loadCurrentDeliveryId(): Single<String> {
        // A Single cannot emit null, so a missing id is returned as an empty string, which callers
        // must read as no current delivery.
        return Single.fromCallable { currentDeliveryId.orEmpty() }
            .subscribeOn(schedulers.io())
    }

    override fun completeOrder(orderId: String): Completable {
        return network.execute(deliveryApi.callOrderByCourier(OrderRequest(orderId)))
            .ignoreElement()
            .subscribeOn(schedulers.io())
    }

    override fun getDeliveryForCourier(deliveryId: String): Single<Delivery> {
        return network.execute(deliveryApi.getDelivery(deliveryId))
            .map { it.toDelivery() }
            .subscribeOn(schedulers.io())
    }

    override fun getCancelProductReasons(): Single<List<CancelReason>> =
        network.execute(deliveryApi.getItemCancelReasons())
            .map { it.map(CancelReasonMapper::toCancelReason) }
            .subscribeOn(schedulers.io())

    override fun getCancelDeliveryReasons(): Single<List<CancelReason>> =
        network.execute(deliveryApi.getDeliveryCancelReasons())
            .map { it.map(CancelReasonMapper::toCancelReason) }
            .subscribeOn(schedulers.io())

    override fun cancelOrRejectDeliveryItems(
        deliveryId: String,
        canceled: ArrayList<ProductReturn>,
        rejected: List<ProductReturn>
    ): Single<Delivery> {
        // Each product return is converted to a barcode entry; the server's answer is the delivery
        // after the change.
        val request = BarcodeReport(
            canceled = canceled.map { it.toBarcodeEntry() },
            rejected = rejected.map { it.toBarcodeEntry() }
        )

        return network.execute(deliveryApi.setItems(deliveryId, request))
            .map { it.toDelivery() }
            .subscribeOn(schedulers.io())
    }

    override fun savePelnelinAccessCode(
        login: String,
        accessCode: String
    ) {
        // Pairs go in as a new map entry, so saving again for the same login replaces its earlier
        // code.
        pelnelinAccessCodes += login to accessCode
    }

    override fun getPelnelinAccessCode(login: String): String? {
        // The login's own code comes first, then the shared legacy one; with neither stored the
        // result is null.
        return pelnelinAccessCodes[login] ?: legacyPelnelinAccessCode
    }

    override fun clearPelnelinAccessCodes() {
        // Only the per-login map is cleared. The legacy code stays, so getPelnelinAccessCode can
        // still return it.
        pelnelinAccessCodes = emptyMap()
    }

    /**
     * Passing null clears the stored id, after which loadCurrentDeliveryId emits an empty string.
     */
    override fun setCurrentDeliveryId(deliveryId: String?): Completable =
        Completable.fromCallable { currentDeliveryId = deliveryId }
            .subscribeOn(schedulers.io())
}

/** The IO scheduler of the provider. */
private fun SchedulerProvider.io() = ioScheduler

/** A request for [page] with the server's default page size. */
private fun PageRequest(page: PageKey): PageRequest = PageRequest(null, page)

/** A page of deliveries; [isFull] marks it as the answer to an initial request. */
private fun <T> UniversalPage(nextPageRequest: PageRequest?, items: List<T>, isFull: Boolean) =
    UniversalPage(nextPage = nextPageRequest, items = items, initialRequest = isFull)

/** The confirmation body in the API's order (code, canceled, rejected). */
private fun CancelOrderRequest(code: String, rejected: List<BarcodeEntry>, canceled: List<BarcodeEntry>) =
    CancelOrderRequest(code, canceled, rejected)

/** The canceled and rejected items of a delivery. */
private fun BarcodeReport(canceled: List<BarcodeEntry>, rejected: List<BarcodeEntry>) =
    BarcodeReport(canceled, rejected)
