package shopsearch

import android.location.Location
import app.geo.GeoPoint
import ru.dalvoza.domain.shop.Shop

/** Orders shops for the shops list: nearest to the user first. */
class ShopSorter {

    /** [shops] by distance from [location], nearest first; unchanged while the location is unknown. */
    fun sort(shops: List<Shop>, location: GeoPoint?): List<Shop> {
        location ?: return shops
        return shops.sortedBy { distance(location, it.location) }
    }

    private fun distance(from: GeoPoint, to: GeoPoint): Float {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0]
    }
}
