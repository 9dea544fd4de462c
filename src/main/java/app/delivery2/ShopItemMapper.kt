/*
 * Turns a Shop into a map Marker at the shop's location. The marker is active only while the
 * shop's state is OPENED, and its clicks are forwarded to onClick.
 */
package app.delivery2

import app.common.UnitValue
import map.Marker
import ru.dalvoza.domain.shop.Shop

fun Shop.toShopItem(onClick: () -> UnitValue): Marker {
    val active = state == Shop.State.OPENED
    return Marker(
        id = id,
        location = location,
        isActive = active,
        onClick = { onClick() }
    )
}
