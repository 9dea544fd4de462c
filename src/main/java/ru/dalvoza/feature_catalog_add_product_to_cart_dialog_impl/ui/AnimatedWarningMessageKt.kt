/*
 * Picks a string resource for a nullable warning type and shows it in a BaseMessage inside an
 * animated-content scope. A null type draws nothing.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.WarningMessageType
import ru.pridano.design.compose.designsystem.BaseMessage
import ru.dalvoza.retail.R

public val warningMessageLambda: @Composable AnimatedContentScope.(WarningMessageType?) -> Unit = { warningMessageType ->
  if (warningMessageType != null) {
    // The when is used as a value and has no else branch, so it must cover every
    // WarningMessageType. Adding a type without a branch here fails to compile.
    val messageRes: Int = when (warningMessageType) {
      WarningMessageType.PresenterArgs -> R.string.ac_add_to_cart_choose_size
      WarningMessageType.CollectingTasksPushFilter -> R.string.ac_add_to_cart_not_enough
      WarningMessageType.LinkPushProcessor -> R.string.ac_add_to_cart_not_in_stock
    }

    BaseMessage(
      messageText = stringResource(messageRes)
    )
  }
}
