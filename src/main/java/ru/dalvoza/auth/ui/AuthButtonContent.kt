/*
 * Lays out the actions under a code-entry field: an optional code error message, an optional
 * resend button, and a back button that always appears. The resend button is shown only when
 * nextTryMethod is non-null. A countdown that starts at timeoutStart and runs for timeout controls
 * it. While time remains, the button is disabled and shows the remaining mm:ss. At zero it becomes
 * enabled and switches to the change-code label.
 */
package ru.dalvoza.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.Duration
import java.time.Instant
import java.util.Locale
import ru.dalvoza.auth.R
import ru.dalvoza.auth.presentation.CodeError
import ru.dalvoza.domain.auth.NextTryMethod
import ru.dalvoza.ui.compose.utils.rememberCountdownTimer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle

/**
 * Composable-обёртка над блоком действий.
 *
 * @param nextTryMethod следующий доступный способ подтверждения.
 * @param timeout длительность таймаута.
 * @param onNextTryMethod обработчик кнопки перезапроса.
 * @param onBackClick обработчик кнопки возврата.
 * @param modifier модификатор блока.
 */
@Composable
fun AuthButtonContent(
  nextTryMethod: NextTryMethod?,
  codeError: CodeError?,
  timeoutStart: Instant,
  timeout: Duration,
  onNextTryMethod: () -> Unit,
  onBackClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // CodeErrorContent emits nothing for a null error, so no extra 8dp gap appears above the
    // buttons.
    CodeErrorContent(codeError)
    nextTryMethod?.let {
      val countdownTimer = rememberCountdownTimer(timeoutStart, timeout = timeout)
      // The button is enabled only when the remaining time equals exactly Duration.ZERO, not
      // merely when it is below one second.
      val isZero = countdownTimer == Duration.ZERO
      // toMinutes truncates, and the leftover seconds come from the remainder, so 95 seconds
      // remaining gives minutes = 1 and sec = 35.
      val minutes = countdownTimer.toMinutes()
      val sec = countdownTimer.minusMinutes(minutes).seconds
      // Continuing that example, the label text becomes "01:35", with both fields zero-padded to
      // two digits using the device's default locale.
      val initOT = "%02d:%02d".format(Locale.getDefault(), minutes, sec)
      BaseButton(
        style = ButtonStyle.Bordered,
        size = ButtonSize.Medium,
        onClick = onNextTryMethod,
        modifier = Modifier.fillMaxWidth(),
        enabled = isZero,
        text = if (isZero) stringResource(R.string.change_code)
        else stringResource(
          R.string.resend_code_to_time,
          initOT,
        ),
      )
    }
    BaseButton(
      style = ButtonStyle.Tertiary,
      size = ButtonSize.Medium,
      onClick = onBackClick,
      modifier = Modifier.fillMaxWidth(),
      text = stringResource(R.string.back),
    )
  }
}
