package ru.dalvoza

/** How the product screens of this app behave. */
interface ProductFeatureConfig {

    /** Where the chosen products are collected. */
    val accumulateType: AccumulateType

    enum class AccumulateType {
        CHECK,
    }

    /** How the product screen counts the stock it shows; only the total is counted unless a config says otherwise. */
    fun availabilityMode(): AvailabilityMode = AvailabilityMode.TOTAL

    enum class AvailabilityMode {
        /** The total quantity only (with the "available in other shops" notice). */
        TOTAL,

        /** The largest quantity in a single shop counts too (and the size selector opens). */
        MAX_IN_ONE_SHOP,
    }
}
