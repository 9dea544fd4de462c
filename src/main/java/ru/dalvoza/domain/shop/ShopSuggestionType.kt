package ru.dalvoza.domain.shop

/**
 * What a shop search suggestion stands for: one shop, a chain of shops, or a brand.
 */
enum class ShopSuggestionType {
    SHOP,
    NET_SHOP,
    BRAND,
}
