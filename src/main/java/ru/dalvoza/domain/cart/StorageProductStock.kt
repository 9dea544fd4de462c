package ru.dalvoza.domain.cart

/**
 * [quantity] items of product [productId] in the storage (shop or warehouse) [storageId].
 */
data class StorageProductStock(
    val productId: String,
    val storageId: String,
    val quantity: Int,
)
