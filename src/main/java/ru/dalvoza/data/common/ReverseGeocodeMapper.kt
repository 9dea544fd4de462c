/*
 * Turns the geocoder candidates for one point into a GeocodeResult, keeping the candidate whose
 * kind has the highest priority.
 */
package ru.dalvoza.data.common

import app.geo.GeoPoint
import geocoder.GeoObject
import ru.dalvoza.data.common.geocoder.AddressComponentKind
import ru.dalvoza.geocoder.domain.GeocodeResult

internal class ReverseGeocodeMapper(private val location: GeoPoint) :
    (List<GeoObject>) -> GeocodeResult {
    override fun invoke(objects: List<GeoObject>): GeocodeResult {

        // An empty list throws GeocodeError for the queried point; on a priority tie, the first
        // such candidate in the list wins.
        val geoObject = objects.maxByOrNull { it.metaDataProperty.geocoderMetaData.kind.priority }
            ?: throw GeocodeError(location)
        val geoObjectMetaData = geoObject.metaDataProperty.geocoderMetaData

        // hasHouse is true only when the chosen kind is HOUSE or ENTRANCE.
        return GeocodeResult(
            address = geoObjectMetaData.text,
            hasHouse = listOf(AddressComponentKind.HOUSE, AddressComponentKind.ENTRANCE)
                .contains(geoObjectMetaData.kind),
        )

    }
}
