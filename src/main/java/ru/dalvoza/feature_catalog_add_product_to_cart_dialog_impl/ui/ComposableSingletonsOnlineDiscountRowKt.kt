/*
 * Content for AnimatedContent over a nullable discount. A non-null target draws OnlineDiscountRow,
 * and a null target leaves the animated slot empty.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.OnlineDiscount as ClickListener

public val onlineDiscountRowLambda: @Composable AnimatedContentScope.(ClickListener?) -> Unit = { onlinePayDiscount ->
  if (onlinePayDiscount != null) {
    OnlineDiscountRow(
      onlinePayDiscount = onlinePayDiscount
    )
  }
}
