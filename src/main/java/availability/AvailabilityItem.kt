package availability

import ru.dalvoza.domain.cart.ProductAvailability

/** A product's stock of one size at one seller ([seller] null: no seller holds it). */
data class AvailabilityItem(val size: String?, val seller: String?, val quantity: Int)

fun toAvailabilityItem(availability: ProductAvailability): AvailabilityItem =
    AvailabilityItem(availability.size, availability.sellers.keys.firstOrNull(), availability.count)
