/*
 * Turns a CodeError into a single design-system message inside a Box. Too many attempts is shown
 * as an error message. Expired and invalid codes are shown as info messages. Unknown shows its own
 * message text. Any other value leaves the Box empty.
 */
package ru.dalvoza.auth.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.dalvoza.auth.R
import ru.dalvoza.auth.presentation.CodeError
import ru.pridano.design.compose.designsystem.ErrorMessage as BaseErrorMessage
import ru.pridano.design.compose.designsystem.InfoMessage as BaseInfoMessage

/**
 * Composable отображения ошибки подтверждения кода.
 */
@Composable
fun CodeErrorContent(
  error: CodeError?,
  modifier: Modifier = Modifier
) {
  // A null error returns before the Box is created, so this composable adds no node at all to the
  // parent layout.
  if (error == null) return
  Box(modifier) {
    when (error) {
      // Attempts is the only case rendered as an error rather than an info message.
      CodeError.Attempts ->
        BaseErrorMessage(
          message = stringResource(R.string.code_attempts_error),
        )

      CodeError.Expired ->
        BaseInfoMessage(
          message = stringResource(R.string.code_expired_error),
        )

      CodeError.InvalidCode ->
        BaseInfoMessage(
          message = stringResource(R.string.code_invalid_error),
        )

      is CodeError.Unknown ->
        BaseInfoMessage(
          message = error.message,
        )

      else -> {}
    }
  }
}
