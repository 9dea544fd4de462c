/*
 * Turns a catalog Product, the caller's favorite and stock flags, a card-format value and click
 * callbacks into one LinkPushProcessor card state. invoke first derives price texts: an old price
 * only when discounted, then a main price chosen by pending price, variants or the plain case.
 * Next it derives a percent label and the first promotion name. Last, it builds a cart section
 * from expectedCardFormat. The formatter comes from resourceManager, and the debug flag comes from
 * applicationInfo.
 */
package ru.pridano.design.compose.designsystem.card

import appinfo.AppInfoUtils
import appinfo.ApplicationInfo2
import kotlinx.collections.immutable.toImmutableList
import ru.dalvoza.core.extension.formatThousands
import ru.dalvoza.domain.catalog.Product
import message.DeliveryMessage
import ru.pridano.design.compose.QaItemCartBtnState
import ru.pridano.design.compose.R
import ru.pridano.design.compose.designsystem.ItemMeta

/**
 * Builds a [LinkPushProcessor] card state from a [Product].
 */
public class BaseItemCardStateFromProduct(
  public val resourceManager: ReturnOrderItemSearchScannerEvent,
  public val applicationInfo: ApplicationInfo2,
) {
  public operator fun invoke(
    product: Product,
    isFavorite: Boolean,
    isOutOfStock: Boolean,
    expectedCardFormat: PushMessage,
    aspectRatio: Float,
    onClickItem: () -> Unit,
    onClickFavorite: () -> Unit,
  ): LinkPushProcessor {
    // A price of exactly 0.0 counts as pending, which replaces the price with out-of-stock or
    // on-request text and hides the old price.
    val isPricePending = product.price == 0.0
    val hasCustomBadgeText = product.variants.isNotEmpty()
    // Example: oldPrice 1500.0 and price 1000.0 put the formatted 1500.0 into descriptionRes,
    // while equal prices give null.
    val isDiscountActive = product.oldPrice > product.price
    val itemDiscountPrice: DeliveryMessage? = if (!isPricePending && isDiscountActive) {
      DeliveryMessage.ResourceMessage(
        resId = R.string.financeInviteEventPickerUnusedParamLocalBackupVersionCode,
        args = arrayOf(resourceManager.priceFormatter.formatPrice(product.oldPrice)),
      )
    } else {
      null
    }
    val itemPrice: DeliveryMessage = when {
      isPricePending -> {
        DeliveryMessage.ResourceMessage(
          resId = if (isOutOfStock) {
            R.string.ca_card_price_out_of_stock
          } else {
            R.string.ca_card_price_on_request
          },
        )
      }

      // When the product has any variants, the formatted price is passed as an argument of a
      // second string resource, not shown directly.
      hasCustomBadgeText -> {
        // The formatted price is nested inside the outer message.
        DeliveryMessage.ResourceMessage(
          R.string.profileRemovePhotoConfirmationMessageNotificationCoverBgActivity,
          arrayOf<DeliveryMessage>(
            DeliveryMessage.ResourceMessage(
              R.string.financeInviteEventPickerUnusedParamLocalBackupVersionCode,
              arrayOf(resourceManager.priceFormatter.formatPrice(product.price)),
            ),
          ),
        )
      }

      else -> {
        DeliveryMessage.ResourceMessage(
          resId = R.string.financeInviteEventPickerUnusedParamLocalBackupVersionCode,
          args = arrayOf(resourceManager.priceFormatter.formatPrice(product.price)),
        )
      }
    }
    // Only the first personal promotion's name is used, and it is null when that list is empty.
    val warmUpEngine = product.personalPromotions.firstOrNull()?.name
    // The percent is truncated to Int, so 49.9 gives 49, while null, 0.0 or 0.4 give no label at
    // all.
    val toString = product.discountPercent?.toInt()?.takeIf { it != 0 }?.let {
      DeliveryMessage.ResourceMessage(R.string.ca_percent_value, arrayOf(it.formatThousands()))
    }
    val itemCart: CartSection
    // LoadingModel gives no cart, and ErrorModel builds a cart button from its loading ids and
    // click handler.
    itemCart = when (expectedCardFormat) {
      PushMessage.LoadingModel -> {
        CartSection.NoCart
      }

      is PushMessage.ErrorModel -> {
        // Branch order matters: an id in loadingItemIds shows Loading even when priced, and any
        // nonzero price gives Idle whatever isOutOfStock is. Only a pending price can reach
        // Unavailable or Failed.
        val cartBtnState = when {
          product.id in expectedCardFormat.loadingItemIds -> {
            QaItemCartBtnState.ItemCartState.Loading
          }

          !isPricePending -> {
            QaItemCartBtnState.ItemCartState.Idle
          }

          isOutOfStock -> {
            QaItemCartBtnState.ItemCartState.Unavailable
          }

          else -> {
            QaItemCartBtnState.ItemCartState.Failed
          }
        }
        // Meta is built only when volume is non-null, but it shows volumeValue as text.
        val text = if (product.volume != null) {
          ItemMeta.Meta(humanCode = product.humanCode, volume = product.volumeValue.toString())
        } else {
          ItemMeta.NoMeta
        }
        // The click lambda passes the state computed for this card, so the handler receives the
        // button state at build time.
        CartSection.Cart(
          itemCartButtonState = QaItemCartBtnState(
            itemCartState = cartBtnState,
            onItemCartClick = { expectedCardFormat.onItemCartClick.invoke(cartBtnState) },
          ),
          itemMeta = text,
        )
      }
    }
    return LinkPushProcessor(
      internalUrl = product.id,
      label = product.label,
      title = product.title,
      descriptionRes = itemDiscountPrice,
      subtitleRes = itemPrice,
      voicePushMessage = AppInfoUtils.isDebugBuild(applicationInfo),
      itemPhotos = product.photos.toImmutableList(),
      itemCart = itemCart,
      canvasProcessor = toString,
      internalLangCode = warmUpEngine,
      isFavorite = isFavorite,
      aspectRatio = aspectRatio,
      onClickItem = onClickItem,
      onClickFavorite = onClickFavorite,
    )
  }
}
