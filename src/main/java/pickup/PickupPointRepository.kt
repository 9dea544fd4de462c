package pickup

import delivery.DeliveryId
import ru.dalvoza.data.pickup_point.PickupPointApi
import ru.dalvoza.data.pickup_point.toDomain
import ru.dalvoza.data.pickup_point.toPickupPointType
import app.delivery.dto.DeliveryTimeslot
import ru.dalvoza.domain.pickup_point.ShortPickupPoint
import app.geo.GeoPoint

/** The pickup points of the back end (GET api/pickup-points/, …/{id}/) and the cart's delivery to one. */
class PickupPointRepository(private val api: PickupPointApi) {

    suspend fun getPickupPoints(): List<ShortPickupPoint> = api.getPickupPoints().map {
        ShortPickupPoint(it.id, it.extId, GeoPoint(it.latitude, it.longitude), it.type.toPickupPointType())
    }

    suspend fun getPickupPoint(id: String): PickupPoint = api.getPickupPoint(id).toDomain()

    /** Sends the cart to the pickup point [id] (POST /api/cart/delivery/). */
    suspend fun setDelivery(id: String): DeliveryTimeslot = api.setDelivery(DeliveryId(id))
}
