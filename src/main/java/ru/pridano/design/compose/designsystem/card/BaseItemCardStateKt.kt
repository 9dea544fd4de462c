/*
 * Holds accepted image and video MIME types and sample card data. A fully filled template card is
 * copied into four cards, and each copy sets its own cart button state.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package ru.pridano.design.compose.designsystem.card

import kotlinx.collections.immutable.persistentListOf
import ru.pridano.design.compose.QaItemCartBtnState
import ru.pridano.design.compose.designsystem.ItemMeta
import uitext.AdaptiveWrapperInfo

val imageMimeTypes = arrayOf("image/jpeg", "image/png", "image/webp")

val videoMimeTypes = arrayOf("video/mp4", "video/webm")

/**
 * Every nullable text, the discount label and the promotion name are set here, so copies can clear
 * them one by one.
 */
private val fakeItemTemplate = LinkPushProcessor(
  internalUrl = "1",
  label = "1",
  title = "Золотое плоское обручальное кольцо 4 мм",
  descriptionRes = AdaptiveWrapperInfo("100 P"),
  subtitleRes = AdaptiveWrapperInfo("от 100 Р "),
  voicePushMessage = true,
  itemPhotos = persistentListOf(),
  itemCart = CartSection.Cart(
    itemCartButtonState = QaItemCartBtnState(
      itemCartState = QaItemCartBtnState.ItemCartState.Failed,
      onItemCartClick = {},
    ),
    itemMeta = ItemMeta.NoMeta,
  ),
  canvasProcessor = AdaptiveWrapperInfo("-50%"),
  aspectRatio = 1f,
  onClickItem = {},
  onClickFavorite = {},
  isFavorite = false,
  internalLangCode = "Акция",
)

// Sample cards covering the cart button states.
val fakeBaseItemCardState = persistentListOf(
  fakeItemTemplate,
  fakeItemTemplate.copy(
    itemCart = CartSection.Cart(
      itemCartButtonState = QaItemCartBtnState(
        itemCartState = QaItemCartBtnState.ItemCartState.Failed,
        onItemCartClick = {},
      ),
      itemMeta = ItemMeta.NoMeta,
    ),
  ),
  fakeItemTemplate.copy(
    descriptionRes = null,
    voicePushMessage = false,
    itemCart = CartSection.Cart(
      itemCartButtonState = QaItemCartBtnState(
        itemCartState = QaItemCartBtnState.ItemCartState.Idle,
        onItemCartClick = {},
      ),
      itemMeta = ItemMeta.NoMeta,
    ),
    canvasProcessor = null,
    internalLangCode = null,
  ),
  fakeItemTemplate.copy(
    itemCart = CartSection.Cart(
      itemCartButtonState = QaItemCartBtnState(
        itemCartState = QaItemCartBtnState.ItemCartState.Loading,
        onItemCartClick = {},
      ),
      itemMeta = ItemMeta.NoMeta,
    ),
  ),
)
