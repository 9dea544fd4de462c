package ru.dalvoza.domain.cart

/** What an add to cart led to: a customer add, a retail add, or a retail add that needs the cart button redrawn. */
sealed interface AddToCartResult {
    object CustomerAdded : AddToCartResult
    object RetailAdded : AddToCartResult
    object UpdateCartButton : AddToCartResult
}
