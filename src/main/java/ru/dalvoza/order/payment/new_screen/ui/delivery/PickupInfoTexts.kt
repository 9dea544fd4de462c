package ru.dalvoza.order.payment.new_screen.ui.delivery

import app.delivery.target.PickupInfo

/** The chosen pickup point's card, first line: its address. */
internal val PickupInfo.title: String get() = point.address

/** Its second line: the point's metro stations (none: no line). */
internal val PickupInfo.subtitle: String? get() = point.metro.joinToString { it.station }.ifEmpty { null }
