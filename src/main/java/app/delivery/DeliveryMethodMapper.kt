/*
 * Converts a DeliveryMethodResponse into a domain DeliveryMethod.
 */
package app.delivery

import delivery.DeliveryMethod
import ru.dalvoza.domain.task.courierdelivery.DeliveryMethodType

/**
 * A methodName equal to COURIER in any letter case maps to COURIER and any other name to OTHER. A
 * missing regex list becomes an empty list.
 */
internal fun DeliveryMethodResponse.toDeliveryMethod(): DeliveryMethod = DeliveryMethod(
    id,
    if (methodName.equals(COURIER, ignoreCase = true)) DeliveryMethodType.COURIER else DeliveryMethodType.OTHER,
    name,
    packageNumberRegex ?: emptyList(),
)

/**
 *  Constants
 */
private const val COURIER = "COURIER"
