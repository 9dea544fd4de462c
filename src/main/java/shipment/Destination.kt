package shipment

import app.geo.GeoPoint
import ru.dalvoza.domain.shop.Metro
import ru.dalvoza.domain.shop.Shop

/**
 * outlet, name, metro and orderDeliveries may be null. address, description, location and
 * deliveryMethod are always present.
 */
data class Destination(
    val id: DestinationId,
    /** Соответствующий пункт выдачи, если доставка производится в нём */
    val outlet: Shop?,
    /** Название доставки (для самовывоза - название ПВЗ, для адресной - назначение доставки) */
    val name: String?,
    val address: String,
    val description: String,
    val location: GeoPoint,
    val metro: List<Metro>?,
    val deliveryMethod: String,
    /** Информация по доставкам */
    val orderDeliveries: List<ShipmentDelivery>?,
)
