package ru.pridano.design.compose.designsystem.card

import ru.pridano.design.compose.QaItemCartBtnState
import ru.pridano.design.compose.designsystem.ItemMeta

/** The bottom part of a product card: nothing, or the cart button with its meta line. */
sealed interface CartSection {

  data object NoCart : CartSection

  data class Cart(
    val itemCartButtonState: QaItemCartBtnState,
    val itemMeta: ItemMeta,
  ) : CartSection
}
