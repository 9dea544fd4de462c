/*
 * Shows an online discount row that animates in and out. AnimatedDiscountRow builds a transition
 * on the nullable discount value and hands each target state to onlineDiscountRowLambda. That
 * lambda draws OnlineDiscountRow only for non-null values. OnlineDiscountRow lays out a rounded
 * surface holding a percent badge, then the formatted amount and a hint text.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.core.extension.formatValue
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.OnlineDiscount as ClickListener
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.designsystem.BadgeSize
import ru.pridano.design.compose.designsystem.BadgeStyle
import ru.pridano.design.compose.designsystem.BaseBadge
import ru.dalvoza.retail.R

// Animates only when the discount appears or disappears, not when its values change.
private val discountVisibilityFilter: (ClickListener?) -> Boolean = { it != null }

@Composable
public fun AnimatedDiscountRow(onlineDiscountVm: ClickListener?, modifier: Modifier = Modifier) {
  // The contentKey turns each target into true or false. Going from a 5% discount to a 10% one
  // keeps the key at true, so the same content slot receives the new value. Going from null to a
  // discount flips the key and starts the animation.
  updateTransition(onlineDiscountVm, label = "Discount row visibility").AnimatedContent(
    modifier = modifier,
    contentKey = discountVisibilityFilter,
    content = onlineDiscountRowLambda
  )
}

@Composable
public fun OnlineDiscountRow(onlinePayDiscount: ClickListener, modifier: Modifier = Modifier) {
  // remember keeps one ViewFormatter across recompositions of this row instead of creating a new
  // one each time.
  val viewFormatter = remember { ViewFormatter() }
  // The background comes from the color6 entry of LocalQaNewColors, read from the current
  // composition.
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(12.dp),
    color = LocalQaNewColors.current.color6
  ) {
    Row(
      modifier = Modifier.padding(12.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The percent is passed through formatValue first, then inserted into the ca_percent_value
      // string.
      BaseBadge(
        style = BadgeStyle.Accent,
        size = BadgeSize.Default,
        text = stringResource(R.string.ca_percent_value, formatValue(onlinePayDiscount.percent))
      )
      // This nested row keeps the amount and the hint 4dp apart, while the outer row spaces this
      // group 8dp from the badge.
      Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // The amount is formatted by the remembered ViewFormatter and then inserted into the
        // motivation_amount string.
        Text(
          text = stringResource(R.string.motivation_amount, viewFormatter.formatAmount(onlinePayDiscount.amount)),
          style = LocalQaNewTypography.current.body1SemiBold
        )
        Text(
          text = stringResource(R.string.ac_online_discount_hint),
          style = LocalQaNewTypography.current.body2
        )
      }
    }
  }
}
