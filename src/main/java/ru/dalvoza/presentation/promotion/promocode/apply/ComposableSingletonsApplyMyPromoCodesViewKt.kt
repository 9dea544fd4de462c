/*
 * Holds composable lambdas as top-level values: a check icon tinted with color22 from the current
 * LocalQaNewColors, a NoAuthTitle with an empty callback, and a MainScreen given empty callbacks,
 * false, an "error" string and an empty text field state.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import ru.dalvoza.presentation.promotion.promocode.apply.PainterResources
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.pridano.design.compose.designsystem.TextFieldState as TextInputState

internal val checkIcon: @Composable () -> Unit = {
  Icon(
      painter = PainterResources.load(R.drawable.ic_check_one),
      contentDescription = null,
      tint = LocalQaNewColors.current.color22,
  )
}

internal val noAuthTitlePreview: @Composable () -> Unit = { NoAuthTitle {} }

internal val nonEmptyStatePromoCodeApply: @Composable () -> Unit = {
  MainScreen({}, {}, false, "error", TextInputState("") {})
}
