package ru.dalvoza.domain.auth

/**
 * The customer's region as it is now; [region] is null while none has been chosen.
 */
data class RegionChange(
    val region: Region?,
)
