package ru.pridano.design.compose

/**
 * State of a product card's cart button: what the button shows ([itemCartState]) and what a tap
 * does ([onItemCartClick]).
 */
data class QaItemCartBtnState(
  val itemCartState: ItemCartState,
  val onItemCartClick: () -> Unit,
) {

  enum class ItemCartState {
    /** The product can be put into the cart. */
    Idle,
    /** A cart request for the product is in flight. */
    Loading,
    /** The product is in the cart. */
    Added,
    /** The product can't be bought now. */
    Unavailable,
    /** The product has no price, so it can't be put into the cart. */
    Failed,
  }
}
