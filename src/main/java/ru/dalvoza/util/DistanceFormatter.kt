package ru.dalvoza.util

import message.DeliveryMessage
import ru.dalvoza.R
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Formats a distance in metres for the screen: whole metres below one kilometre, otherwise
 * kilometres with one decimal.
 */
class DistanceFormatter {

    operator fun invoke(meters: Double): DeliveryMessage.ResourceMessage =
        if (meters < 1000.0) {
            DeliveryMessage.ResourceMessage(R.string.distance_format_meters, arrayOf(meters.roundToInt()))
        } else {
            DeliveryMessage.ResourceMessage(
                R.string.distance_format_kilometers,
                arrayOf(String.format(Locale.getDefault(), "%.1f", meters / 1000.0))
            )
        }
}
