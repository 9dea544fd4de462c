package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.WarningMessageType
import ru.pridano.design.compose.designsystem.BaseMessage

/**
 * A null type renders nothing, so the surrounding AnimatedContent can animate the message out to
 * empty space.
 */
public val warningMessageLambda: @Composable AnimatedContentScope.(WarningMessageType?) -> Unit = { warningMessageType ->
  if (warningMessageType != null) {
    // This when is an expression, so it must cover every WarningMessageType; a new type will not
    // compile until it gets a string.
    val messageRes: Int = when (warningMessageType) {
      WarningMessageType.PresenterArgs -> 2131951698
      WarningMessageType.CollectingTasksPushFilter -> 2131951699
      WarningMessageType.LinkPushProcessor -> 2131951700
    }

    BaseMessage(
      messageText = stringResource(messageRes)
    )
  }
}
