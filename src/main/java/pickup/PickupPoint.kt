package pickup

import app.geo.GeoPoint
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.pickup_point.PickupPointType
import ru.dalvoza.domain.shop.Metro

/**
 * A pickup point or parcel locker ([location] says which) as the app shows it; built from the
 * API's PickupPointResponse by toDomain() in ru.dalvoza.data.pickup_point.
 */
data class PickupPoint(
    val id: String,
    val extId: String,
    val location: PickupPointType,
    val coordinates: GeoPoint,
    val address: String,
    val name: String,
    val description: String?,
    val workingHours: String?,
    val isAvailable: Boolean,
    val photos: List<Image>,
    val metroStations: List<Metro>,
)
