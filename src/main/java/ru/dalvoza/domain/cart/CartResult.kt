package ru.dalvoza.domain.cart

/** How an add to the cart ended: added, the size no longer available, or anything else. */
enum class CartResult {
    Added,
    Unavailable,
    Other,
}
