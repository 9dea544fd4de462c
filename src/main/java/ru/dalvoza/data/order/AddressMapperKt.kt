/*
 * Turns an Address read from JSON into a domain FullAddressInfo, joining its latitude and
 * longitude into one GeoPoint.
 */
package ru.dalvoza.data.order

import app.geo.GeoPoint
import ru.dalvoza.domain.order.FullAddressInfo

internal fun Address.toDomainAddress(): FullAddressInfo {
    val name = name
    val normalized = unrestrictedName
    val validForDelivery = isValidForDelivery
    val hasHouse = hasHouse
    // Latitude goes first and longitude second.
    val point = GeoPoint(latitude, longitude)
    return FullAddressInfo(name, normalized, validForDelivery, hasHouse, point)
}
