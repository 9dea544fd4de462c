package ru.dalvoza.domain.auth

/**
 * The customer's region as it is now; [region] is null while none has been chosen.
 */
data class RegionChange(
    val region: Region?,
) {
    /** Whether a region has been chosen (the Optional-style check the catalog groups store makes). */
    val isPresent: Boolean get() = region != null

    /** The chosen region's title; call only when [isPresent] (throws otherwise). */
    fun get(): String = requireNotNull(region).name
}
