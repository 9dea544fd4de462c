package ru.dalvoza

/** How the product screens of this app behave. */
interface ProductFeatureConfig {

    /** Where the chosen products are collected. */
    val accumulateType: AccumulateType

    enum class AccumulateType {
        CHECK,
    }
}
