package ru.pridano.design.compose.designsystem

/**
 * The small line under a product card's cart button: the product's code and volume, or nothing.
 */
sealed interface ItemMeta {

  data class Meta(val humanCode: String, val volume: String) : ItemMeta

  data object NoMeta : ItemMeta
}
