/*
 * Pairs a product id with a favourite flag; data class equality compares both.
 */
package ru.dalvoza.domain.catalog

data class FavoriteChange(
        val productId: String,
        val isFavorite: Boolean,
)
