package ru.dalvoza.domain.shop

/**
 * A suggestion shown while the user types a shop search: its [name], [address] (null for chains and
 * brands) and [type].
 */
data class ShopSuggestion(
    val id: String,
    val name: String,
    val address: String?,
    val type: ShopSuggestionType,
)
