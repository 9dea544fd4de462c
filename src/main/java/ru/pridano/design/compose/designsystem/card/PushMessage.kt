package ru.pridano.design.compose.designsystem.card

import ru.pridano.design.compose.QaItemCartBtnState.ItemCartState

/**
 * The card format a list asks for (the project's name for it): [LoadingModel] is the small card
 * without a cart section; [ErrorModel] is the large card with a cart button, where the ids in
 * [ErrorModel.loadingItemIds] show the button as Loading and a tap reports the button's state.
 */
sealed interface PushMessage {

  data object LoadingModel : PushMessage

  class ErrorModel(
    val loadingItemIds: Set<String>,
    val onItemCartClick: (ItemCartState) -> Unit,
  ) : PushMessage
}
