/*
 * Renders the shipping unpack screen: a top bar with a close button above a body chosen by the
 * ScreenState, which is a loader while idle, an error view with retry, or the ready list. In the
 * ready state, scanned items come first with their problem, edit and delete actions, followed by
 * non-scanned items drawn grey and faded. A bottom panel with the scan and registry buttons floats
 * over the list. UnpackedItemContent draws one item card for both groups and takes the
 * scanned-item actions as an optional slot. Every callback arrives through the state, and no
 * composable here remembers state of its own.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.presentation.ui.QaNewTypography
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.ShippingItemViewModel
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.ScreenState
import ru.pridano.design.compose.HorizontalSpacer
import ru.pridano.design.compose.QaCloseButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaTopAppBar as QaTopBar
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle

@Composable
internal fun ShippingUnpackScreenContent(
  onCloseClick: () -> Unit,
  title: String,
  state: ScreenState,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier.fillMaxSize().background(color = LocalQaNewColors.current.screenBackground)
  ) {
    // zIndex(1f) makes the bar draw after the body below it in the Column, so its 3dp shadow falls
    // over the body's top edge rather than being hidden under it.
    QaTopBar(
      title = {
        Text(text = title)
      },
      modifier = Modifier.zIndex(1f).shadow(elevation = 3.dp),
      navigationIcon = {
        QaCloseButton(onClick = onCloseClick)
      },
    )

    when (state) {
      is ScreenState.IdleState -> {
        QaLoadingScreenState()
      }
      is ScreenState.Ready -> {
        ReadyState(state = state)
      }
      is ScreenState.Error -> {
        QaErrorScreenState(
          throwable = state.error,
          onRetryClick = state.onRetryClick
        )
      }
    }
  }
}

@Composable
internal fun ReadyState(state: ScreenState.Ready) {
  // The Box stacks the bottom button panel on top of the list, so the list scrolls underneath the
  // panel.
  Box(
    modifier = Modifier.fillMaxSize()
  ) {
    LazyColumn(
      verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
      // Each section header is emitted only when its list has items, so an empty group leaves no
      // orphan title.
      if (state.scannedItems.isNotEmpty()) {
        item(key = "scanned") {
          Text(text = stringResource(R.string.label_shipping_unpack_scanned))
        }
      }
      itemsIndexed(
        items = state.scannedItems,
        key = { _, item -> "${item.item.id}scanned" },
        contentType = { _, _ -> "scanned" }
      ) { _, item ->
        UnpackedItemContent(item = item.item) {
          Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
          ) {
            // Weight 1f gives the text button all the row width left after the icon buttons beside
            // it.
            BaseButton(
              style = ButtonStyle.Secondary,
              size = ButtonSize.Small,
              onClick = item.onAddProblemClick,
              modifier = Modifier.weight(1f),
              text = stringResource(R.string.button_shipping_unpack_add_problem)
            )

            // The edit button appears only when the item supplies an edit callback, and otherwise
            // the problem button widens to fill the gap.
            item.onEditProblemClick?.let {
              BaseButton(
                style = ButtonStyle.Primary,
                size = ButtonSize.Small,
                onClick = it,
                icon = {
                  Icon(imageVector = Icons.Outlined.Edit, contentDescription = null)
                }
              )
            }

            // This call passes an icon and no text, so it resolves to the private icon-only
            // BaseButton at the end of this composable.
            BaseButton(
              style = ButtonStyle.Primary,
              size = ButtonSize.Small,
              onClick = item.onDeleteClick,
              icon = {
                Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
              }
            )
          }
        }
      }

      if (state.nonScannedItems.isNotEmpty()) {
        item(key = "nonScanned") {
          Text(text = stringResource(R.string.label_shipping_unpack_non_scanned))
        }
      }
      itemsIndexed(
        items = state.nonScannedItems,
        key = { _, item -> "${item.id}nonScanned" },
        contentType = { _, _ -> "nonScanned" }
      ) { _, item ->
        UnpackedItemContent(
          item = item,
          modifier = Modifier
            .background(color = LocalQaNewColors.current.cardBackground)
            .drawWithContent {
              // Draws the item in grayscale to mark it as not scanned.
              val paint = Paint()
              // Saturation 0 maps every color to grey.
              val colorMatrix = ColorMatrix().apply { setToSaturation(0f) }
              paint.colorFilter = ColorFilter.colorMatrix(colorMatrix)

              drawIntoCanvas {
                // Opening a layer with the filtered paint sends all content drawn until restore
                // through the color filter as one image when the layer is composited.
                it.saveLayer(
                  Rect(
                    top = 0f,
                    left = 0f,
                    bottom = size.height,
                    right = size.width
                  ),
                  paint
                )
                // Because alpha(0.4f) comes later in the chain, the content drawn here is already
                // at 40% opacity before it is turned grey.
                drawContent()
                it.restore()
              }
            }
            .alpha(0.4f)
        )
      }

      // The 100dp tail lets the last rows scroll up above the bottom panel that overlays the list.
      item(key = "bottomPadding") {
        Spacer(modifier = Modifier.height(100.dp))
      }
    }
    // Alignment to BottomCenter pins the panel to the bottom of the Box, and zIndex with the
    // shadow draws it over the list.
    Column(
      modifier = Modifier
        .align(Alignment.BottomCenter)
        .zIndex(1f)
        .shadow(elevation = 8.dp)
        .background(color = LocalQaNewColors.current.cardBackground)
        .padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp)
      ) {
        // Both buttons have weight 1f, so they split the row equally when both show and one fills
        // it alone; when neither shows, the padded panel stays on screen with an empty row.
        if (state.shouldShowScanButton) {
          BaseButton(
            style = ButtonStyle.Primary,
            size = ButtonSize.Small,
            onClick = state.onScanClick,
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.button_shipping_unpack_scan)
          )
        }
        // The null check smart-casts the callback so it can be passed as a non-null onClick.
        if (state.onCreateRegistryClick != null) {
          BaseButton(
            style = ButtonStyle.Secondary,
            size = ButtonSize.Small,
            onClick = state.onCreateRegistryClick,
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.button_shipping_unpack_make_registry)
          )
        }
      }
    }
  }
}

@Composable
internal fun UnpackedItemContent(
  item: ShippingItemViewModel,
  modifier: Modifier = Modifier,
  actions: (@Composable () -> Unit)? = null
) {
  Column(
    modifier = modifier
      .background(color = LocalQaNewColors.current.cardBackground)
      .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp)
  ) {
    Row {
      // firstOrNull gives null both for a missing product or image list and for an empty one, and
      // each of these cases gets the placeholder drawable.
      val image = item.product?.images?.firstOrNull()
      if (image != null) {
        // The density scope turns 90dp into pixels for the image URL, for example 180 px at
        // density 2.0, matching the 90dp box the image is drawn in.
        with(LocalDensity.current) {
          GlideImage(
            imageModel = { image.urlForWidth(90.dp.roundToPx()) },
            modifier = Modifier.size(90.dp)
          )
        }
      } else {
        Image(
          painter = painterResource(R.drawable.tn_profile_image),
          contentDescription = null
        )
      }

      HorizontalSpacer(12.dp)

      Column(
        modifier = Modifier
          .weight(1f)
          .align(Alignment.CenterVertically),
        verticalArrangement = Arrangement.spacedBy(8.dp)
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween
        ) {
          Text(
            text = stringResource(
              R.string.label_shipping_unpack_barcode,
              item.barcode
            ),
            color = LocalQaNewColors.current.accentText,
            style = LocalQaNewTypography.current.itemTitle
          )

          Text(
            text = stringResource(
              R.string.label_shipping_unpack_quantity,
              item.quantity.toString()
            ),
            style = LocalQaNewTypography.current.itemSubtitle
          )
        }

        // Items without a product show the no_cell string resource in place of a name.
        Text(
          text = item.product?.name
            ?: stringResource(R.string.no_cell),
          style = LocalQaNewTypography.current.itemTitle
        )
      }
    }

    // The actions slot goes last in the card's column, under the image and text row, and the
    // non-scanned call passes none.
    actions?.invoke()
  }
}

// Palette and type roles of this screen (screen 4, card 7, accent 1 of the light palette).
private val QaNewColors.screenBackground get() = color4
/**
 * Cards share one color so the outer and inner backgrounds of non-scanned rows match.
 */
private val QaNewColors.cardBackground get() = color7
private val QaNewColors.accentText get() = color1
private val QaNewTypography.itemTitle get() = body1SemiBold
private val QaNewTypography.itemSubtitle get() = body2

/** A small icon-only action button. */
@Composable
private fun BaseButton(style: ButtonStyle, size: ButtonSize, onClick: () -> Unit, icon: @Composable () -> Unit) {
  IconButton(onClick = onClick, content = icon)
}
