package ru.dalvoza.domain.shop

import android.os.Parcelable
import app.geo.GeoPoint
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.promotion.Promotion

/**
 * A shop of the company. [code] is its short code shown to staff, [schedule] its opening hours as
 * text, [placement] where it is inside a building (e.g. a mall), [regionId] the region it belongs
 * to, [state] whether it is open (null when unknown).
 */
@Parcelize
data class Shop(
    val id: String,
    val code: String,
    val name: String,
    val address: String,
    val phone: String,
    val location: GeoPoint,
    val metro: List<Metro>,
    val photos: List<TypedPhoto>,
    val activities: List<ShopActivity>,
    val schedule: String,
    val state: State?,
    val placement: String,
    val regionId: String?,
    val category: ShopCategory?,
    val format: ShopFormat?,
    val description: String,
    val promotions: List<Promotion>,
    val email: String,
) : Parcelable {
    enum class State {
        OPENED,
        OPEN_SOON,
        TEMP_CLOSED,
    }
}
