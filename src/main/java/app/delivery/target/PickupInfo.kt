package app.delivery.target

import app.delivery3.PickupPoint
import app.delivery3.TimedAmount

/** The pickup point chosen for an order and when and for how much the order gets there ([deliveryTerms]). */
data class PickupInfo(val point: PickupPoint, val deliveryTerms: TimedAmount?)
