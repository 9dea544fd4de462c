/*
 * Copies a Region's id, name, location and both boundary corners into a GeoAreaData.
 */
package app.delivery2

import ru.dalvoza.domain.auth.Region

fun Region.toGeoArea(): GeoAreaData {
    return GeoAreaData(
        id = id, name = name, location = location, bottomLeftBoundary = bottomLeftBoundary, topRightBoundary = topRightBoundary
    )
}
