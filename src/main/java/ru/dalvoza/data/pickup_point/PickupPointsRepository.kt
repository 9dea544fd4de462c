package ru.dalvoza.data.pickup_point

import catalogdomain.CatalogDomain
import ru.dalvoza.core.rx.RxHolder

/**
 * The pickup points source of the customer graph, over [pickupPointApi]. Its callers only pass it
 * on (CatalogDomain declares no members), so it offers no calls yet.
 */
class PickupPointsRepository(
    val dispatchers: RxHolder,
    val pickupPointApi: PickupPointApi,
) : CatalogDomain
