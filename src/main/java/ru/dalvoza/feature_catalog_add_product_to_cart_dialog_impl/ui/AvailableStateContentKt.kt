/*
 * Defines a lambda that shows QaLoader within an AnimatedVisibilityScope. It also holds three
 * private lambdas that render AddProductToCartDialogContent from createPreviewState(), either
 * unchanged or with a few fields overridden through copy.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import ru.pridano.design.compose.QaLoader

public val availableStateContentLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
  QaLoader()
}

/**
 * Renders the preview state exactly as createPreviewState builds it, with no overrides.
 */
private val placeholderFirst: @Composable () -> Unit = {
  AddProductToCartDialogContent(
    state = createPreviewState()
  )
}

/**
 * Sets quantity to "16.0", enables the add button, clears the warning and turns loading on. It
 * matches placeholderThird in every other field.
 */
private val placeholderSecond: @Composable () -> Unit = {
  AddProductToCartDialogContent(
    state = createPreviewState().copy(
      quantityValue = "16.0",
      isLoading = true,
      isAddButtonEnabled = true,
      warningMessageType = null
    )
  )
}

/**
 * Same overrides as placeholderSecond except isLoading is false, so the pair differs only in the
 * loading flag.
 */
private val placeholderThird: @Composable () -> Unit = {
  AddProductToCartDialogContent(
    state = createPreviewState().copy(
      quantityValue = "16.0",
      isLoading = false,
      isAddButtonEnabled = true,
      warningMessageType = null
    )
  )
}
