package ru.pridano.design.compose.designsystem.card

import kotlinx.collections.immutable.ImmutableList
import message.DeliveryMessage

/**
 * What a product card shows (the project's name for the card state): [internalUrl] is the product
 * id, [descriptionRes] the old price (null without a discount), [subtitleRes] the price line,
 * [voicePushMessage] whether debug details are shown, [canvasProcessor] the discount badge and
 * [internalLangCode] the promotion name (both null when there are none).
 */
data class LinkPushProcessor(
  val internalUrl: String,
  val label: String?,
  val title: String,
  val descriptionRes: DeliveryMessage?,
  val subtitleRes: DeliveryMessage,
  val voicePushMessage: Boolean,
  val itemPhotos: ImmutableList<String>,
  val itemCart: CartSection,
  val canvasProcessor: DeliveryMessage?,
  val internalLangCode: String?,
  val isFavorite: Boolean,
  val aspectRatio: Float,
  val onClickItem: () -> Unit,
  val onClickFavorite: () -> Unit,
) {
  /** The product id. */
  val id: String get() = internalUrl
}
