package app.delivery.target

import app.delivery3.DeliveryAddress
import app.delivery3.TimedAmount

/** The address a courier brings an order to and when and for how much ([deliveryTerms]). */
data class CourierInfo(val address: DeliveryAddress, val deliveryTerms: TimedAmount?)
