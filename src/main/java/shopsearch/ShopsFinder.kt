package shopsearch

import app.delivery2.GeoAreaData
import ru.dalvoza.domain.shop.Shop

/**
 * Finds shops for the shops screen: by the search text and by the region the user is in.
 * [currentRegionId] and [regions] are set by the screen once it knows them.
 */
class ShopsFinder {

    /** The id of the user's region; empty while unknown. */
    var currentRegionId: String = ""

    /** The regions the app knows, with their bounds. */
    var regions: List<GeoAreaData> = emptyList()

    /**
     * The shops whose name, address or a metro station contains [query] (ignoring case and the
     * spaces around it); all of them for a blank query.
     */
    fun find(shops: List<Shop>, query: String): List<Shop> {
        val text = query.trim()
        if (text.isEmpty()) return shops
        return shops.filter { shop ->
            shop.name.contains(text, ignoreCase = true) ||
                shop.address.contains(text, ignoreCase = true) ||
                shop.metro.any { it.station.contains(text, ignoreCase = true) }
        }
    }

    /**
     * The shops of the current region: those marked with its id, and unmarked ones inside its
     * bounds. All shops while the region is unknown.
     */
    fun inCurrentRegion(shops: List<Shop>): List<Shop> {
        if (currentRegionId.isEmpty()) return shops
        val region = regions.firstOrNull { it.id == currentRegionId }
        return shops.filter { shop ->
            val regionId = shop.regionId
            when {
                regionId != null -> regionId == currentRegionId
                region != null -> shop.location.latitude in region.bottomLeftBoundary.latitude..region.topRightBoundary.latitude &&
                    shop.location.longitude in region.bottomLeftBoundary.longitude..region.topRightBoundary.longitude
                else -> true
            }
        }
    }
}
