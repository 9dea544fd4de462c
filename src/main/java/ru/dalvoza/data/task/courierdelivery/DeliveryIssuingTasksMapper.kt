package ru.dalvoza.data.task.courierdelivery

import app.delivery.DeliveryIssuingTaskResponse
import deliveryapi.OutletResponse
import deliveryapi.toDeliveryMethod
import app.geo.GeoPoint
import delivery.DeliveryIssuingTask
import delivery.DeliveryLookup
import delivery.SellerStore
import ru.dalvoza.data.common.toPhoto
import ru.dalvoza.data.promotion.toPromotion
import ru.dalvoza.data.shop.toActivity
import ru.dalvoza.data.shop.toMetroStation
import ru.dalvoza.data.shop.toShopCategory
import ru.dalvoza.data.shop.toShopFormat
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShortShop
import ru.dalvoza.domain.shop.TypedPhoto

/**
 * Maps each task and reduces its outlet to a short shop.
 */
internal object DeliveryIssuingTasksMapper : Function1<List<DeliveryIssuingTaskResponse>, List<DeliveryIssuingTask>> {

    /**
     * Tasks keep their order. A missing seller store, registry or shipping becomes null rather
     * than an error, and count is copied as is.
     */
    override fun invoke(tasks: List<DeliveryIssuingTaskResponse>): List<DeliveryIssuingTask> =
        tasks.map { task ->
            DeliveryIssuingTask(
                deliveryMethod = task.deliveryMethod.toDeliveryMethod(),
                count = task.count,
                shop = outlet(task.outlet),
                sellerStore = task.sellerStore?.let { SellerStore(it.id) },
                registryId = task.registry?.id,
                shipping = task.shipping?.let { shipping ->
                    DeliveryLookup(
                        shipping.id,
                        shipping.number
                    )
                }
            )
        }

    /**
     * Photo type is LOCATION only for the exact string "location". State matches OPENED, OPEN_SOON
     * or TEMP_CLOSED ignoring case, and anything else gives null.
     */
    private fun outlet(outlet: OutletResponse): ShortShop {
        val id = outlet.id
        // A missing extId becomes an empty string, both in the shop and in the short shop.
        val extId = outlet.extId.orEmpty()
        // The whole outlet is mapped to a shop, though only its id and extId reach the short shop.
        Shop(
            id,
            extId,
            outlet.name.orEmpty(),
            outlet.address,
            outlet.phone.orEmpty(),
            GeoPoint(outlet.latitude, outlet.longitude),
            outlet.metroStations?.map { it.toMetroStation() }.orEmpty(),
            outlet.photos?.map { it.toPhoto() }?.map { photo ->
                TypedPhoto(
                    photo.id,
                    photo.url,
                    photo.thumbnails,
                    if (photo.type == "location") TypedPhoto.ShopPhotoType.LOCATION
                    else TypedPhoto.ShopPhotoType.OTHER
                )
            }.orEmpty(),
            outlet.activities?.map { it.toActivity() }.orEmpty(),
            outlet.schedule.orEmpty(),
            outlet.state.let { state ->
                when {
                    "OPENED".equals(state, ignoreCase = true) -> Shop.State.OPENED
                    "OPEN_SOON".equals(state, ignoreCase = true) -> Shop.State.OPEN_SOON
                    "TEMP_CLOSED".equals(state, ignoreCase = true) -> Shop.State.TEMP_CLOSED
                    else -> null
                }
            },
            "",
            null,
            outlet.category?.toShopCategory(),
            outlet.format?.toShopFormat(),
            outlet.description.orEmpty(),
            outlet.promotions?.map { it.toPromotion() }.orEmpty(),
            ""
        )
        // These are the same id and extId values passed to the shop above.
        return ShortShop(
            id = id,
            extId = extId
        )
    }
}
