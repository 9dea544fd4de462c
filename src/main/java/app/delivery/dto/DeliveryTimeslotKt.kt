/*
 * Turns a slot into a TimedAmount by parsing its ISO date-time into a LocalDateTime and keeping
 * the cost unchanged.
 */
package app.delivery.dto

import app.delivery3.TimedAmount
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

internal fun DeliveryTimeslot.toTimeslot(): TimedAmount {
    val deliveryDate = deliveryDate
    val deliveryCost = deliveryCost
    val dateFormatter = DateTimeFormatter.ISO_DATE_TIME
    // A null date gives a null time. A non-ISO string makes parse throw DateTimeParseException,
    // which this function does not catch.
    val dateTime = deliveryDate?.let { LocalDateTime.parse(it, dateFormatter) }
    return TimedAmount(dateTime, deliveryCost)
}
