/*
 * Renders one product card from a LinkPushProcessor. It shows a photo box with overlays, a price
 * row and the title, then an optional id line. When the state holds CartSection.Cart, it adds a
 * cart button chosen by its ItemCartState and the meta line. Each DeliveryMessage is resolved
 * during composition. Taps go back through the state's lambdas, so the card keeps no state of its
 * own.
 */
package ru.pridano.design.compose.designsystem.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.pridano.design.compose.QaAddToCartButton
import ru.pridano.design.compose.QaAddToCartLoadingButton
import ru.pridano.design.compose.QaDisabledCartButton
import ru.pridano.design.compose.QaGoToCartButton
import ru.pridano.design.compose.QaItemCartBtnState.ItemCartState
import ru.pridano.design.compose.designsystem.ItemMeta

/**
 * A product card: the first photo at [LinkPushProcessor.aspectRatio], the favourite toggle, the
 * discount badge and promotion name, the prices, the title and, for the large card, the cart
 * button with its meta line.
 */
@Composable
fun BaseItemCard(item: LinkPushProcessor, modifier: Modifier = Modifier) {
  val colors = LocalQaNewColors.current
  // The whole column is clickable, so a tap anywhere outside the favourite and cart buttons calls
  // onClickItem.
  Column(modifier = modifier.clickable(onClick = item.onClickItem)) {
    // The box's height is its width divided by aspectRatio: 1.5 on a 300 px wide card gives 200
    // px. The ratio must be above zero.
    Box(modifier = Modifier.fillMaxWidth().aspectRatio(item.aspectRatio)) {
      // Only the first photo is loaded. With an empty list the box stays blank but keeps its size.
      item.itemPhotos.firstOrNull()?.let { photo ->
        GlideImage(
          imageModel = { photo },
          imageOptions = ImageOptions(contentScale = ContentScale.Crop),
        )
      }
      // Drawn after the photo so it sits on top of it, in the top-end corner.
      IconButton(onClick = item.onClickFavorite, modifier = Modifier.align(Alignment.TopEnd)) {
        Icon(
          imageVector = if (item.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
          contentDescription = null,
          tint = colors.color1,
        )
      }
      // The discount badge and the promotion name stack at the photo's bottom-start corner, each
      // only when non-null.
      Column(modifier = Modifier.align(Alignment.BottomStart).padding(4.dp)) {
        item.canvasProcessor?.let { Text(text = it.resolve(), color = colors.color1) }
        item.internalLangCode?.let { Text(text = it, color = colors.color1) }
      }
    }
    // The current price comes first, followed by the struck-through old price when descriptionRes
    // is non-null, aligned at the bottom.
    Row(verticalAlignment = Alignment.Bottom, modifier = Modifier.padding(top = 8.dp)) {
      Text(text = item.subtitleRes.resolve())
      item.descriptionRes?.let {
        Text(
          text = it.resolve(),
          textDecoration = TextDecoration.LineThrough,
          modifier = Modifier.padding(start = 4.dp),
        )
      }
    }
    Text(text = item.title, maxLines = 2, overflow = TextOverflow.Ellipsis)
    // With voicePushMessage set, the product id (internalUrl) is printed under the title.
    if (item.voicePushMessage) {
      Text(text = item.internalUrl)
    }
    val cart = item.itemCart
    // CartSection.NoCart, the small card, draws nothing below the title.
    if (cart is CartSection.Cart) {
      Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 8.dp)) {
        val button = cart.itemCartButtonState
        // Idle, Loading and Added all pass the same onItemCartClick, so the handler must tell the
        // states apart. Unavailable and Failed share a disabled button with no click handler.
        when (button.itemCartState) {
          ItemCartState.Idle -> QaAddToCartButton(onClick = button.onItemCartClick)
          ItemCartState.Loading -> QaAddToCartLoadingButton(onClick = button.onItemCartClick)
          ItemCartState.Added -> QaGoToCartButton(onClick = button.onItemCartClick)
          ItemCartState.Unavailable, ItemCartState.Failed -> QaDisabledCartButton()
        }
        val meta = cart.itemMeta
        // NoMeta leaves the button alone in the row. Meta pushes its text to the row's end with a
        // weighted spacer: code 12345 and volume 0.5 l read "12345 · 0.5 l".
        if (meta is ItemMeta.Meta) {
          Spacer(modifier = Modifier.weight(1f))
          Text(text = "${meta.humanCode} · ${meta.volume}", maxLines = 1)
        }
      }
    }
  }
}
