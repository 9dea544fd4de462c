/*
 * Builds the domain Shop from an outlet field by field, handing metro stations to
 * MetroStationMapper, images to the common image mapper and promotions to toPromotion, and keeps
 * no state between calls.
 */
package ru.dalvoza.data.shop

import app.geo.GeoPoint
import ru.dalvoza.data.common.toDomain
import ru.dalvoza.data.promotion.toPromotion
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopActivity
import ru.dalvoza.domain.shop.ShopFormat
import ru.dalvoza.domain.shop.TypedPhoto

/**
 * Maps an outlet to the domain shop. The shop's name is its brand's name, its code the outlet's
 * external id; missing texts and lists become empty. State matches OPENED, OPEN_SOON or
 * TEMP_CLOSED ignoring case, anything else gives null.
 */
object ShopMapper {
    /**
     * Category is always null and email always empty, since the outlet supplies neither. A shop
     * format of "flagship" in any case gives FLAGSHIP and any other name REGULAR, keeping the name
     * as sent; no format gives null. For state, "opened" gives OPENED and "closed" gives null.
     */
    fun toShop(outlet: OutletDto): Shop = Shop(
        id = outlet.id,
        code = outlet.extId.orEmpty(),
        name = outlet.brand?.name.orEmpty(),
        address = outlet.address,
        phone = outlet.phone.orEmpty(),
        location = GeoPoint(outlet.latitude, outlet.longitude),
        metro = outlet.metro.orEmpty().map { MetroStationMapper.toDomain(it) },
        photos = outlet.images.orEmpty().map { image ->
            val domain = image.toDomain()
            // The photo's id is its full-size url, so two images with the same url get the same
            // id. Thumbnails are the urls of the scaled copies. An image type of "Location" gives
            // LOCATION, while "interior" or a missing type gives OTHER.
            TypedPhoto(
                id = domain.url,
                url = domain.url,
                thumbnails = domain.scaled.map { it.url },
                type = if (image.type.equals("location", ignoreCase = true)) TypedPhoto.ShopPhotoType.LOCATION
                else TypedPhoto.ShopPhotoType.OTHER,
            )
        },
        activities = outlet.activities.orEmpty().map { ShopActivity(it.id, it.name.orEmpty()) },
        schedule = outlet.workingTime.orEmpty(),
        state = outlet.state.let { state ->
            when {
                "OPENED".equals(state, ignoreCase = true) -> Shop.State.OPENED
                "OPEN_SOON".equals(state, ignoreCase = true) -> Shop.State.OPEN_SOON
                "TEMP_CLOSED".equals(state, ignoreCase = true) -> Shop.State.TEMP_CLOSED
                else -> null
            }
        },
        placement = outlet.mall.orEmpty(),
        regionId = outlet.regionId,
        category = null,
        format = outlet.shopFormat?.let { format ->
            ShopFormat(
                type = if (format.name.equals("FLAGSHIP", ignoreCase = true)) ShopFormat.ShopFormatType.FLAGSHIP
                else ShopFormat.ShopFormatType.REGULAR,
                name = format.name,
            )
        },
        description = outlet.howToGetText.orEmpty(),
        promotions = outlet.shopPromotions.orEmpty().map { it.toPromotion() },
        email = "",
    )
}
