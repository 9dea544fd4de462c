package ru.pridano.design.compose.designsystem.card

import android.content.Context
import ru.dalvoza.design.ViewFormatter

/**
 * Resources the product card builder needs (the project's name for the card resource manager):
 * the price formatter.
 */
class ReturnOrderItemSearchScannerEvent(
  val context: Context,
) {
  val priceFormatter: ViewFormatter = ViewFormatter()
}
