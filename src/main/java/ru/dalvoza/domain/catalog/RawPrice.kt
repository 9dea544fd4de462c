package ru.dalvoza.domain.catalog

/**
 * A price as the back end sends it, before it becomes a ProductPrice: each part may be missing.
 */
data class RawPrice(
    val price: Double?,
    val oldPrice: Double?,
    val loyaltyPrice: Double?,
)
