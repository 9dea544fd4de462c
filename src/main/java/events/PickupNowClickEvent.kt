package events

/** The pick-up-now analytics event: analytics2.CreateSellerOrder, under the name these files import. */
typealias PickupNowClickEvent = analytics2.CreateSellerOrder
