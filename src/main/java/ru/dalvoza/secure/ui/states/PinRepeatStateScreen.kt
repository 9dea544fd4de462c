/*
 * Renders the PIN repeat step from a RepeatPinSetup state: a title, a fixed-height subtitle, the
 * symbol indicator and a keypad in one centered column. Keypad input goes straight to the state's
 * callbacks and shakeFlow goes to the indicator, so the screen holds no state itself. Its layout
 * matches the setup screen and differs only in its strings and state type.
 */
package ru.dalvoza.secure.ui.states

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.SharedFlow
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.secure.R.string as StringRes
import ru.dalvoza.secure.presentation.ScreenState
import ru.dalvoza.secure.ui.widgets.PinIndicator
import ru.dalvoza.secure.ui.widgets.PinKeyboard
import ru.pridano.design.compose.VerticalSpacer

@Composable
internal fun PinRepeatStateScreen(
    state: ScreenState.SecureAuthState.RepeatPinSetup,
    shakeFlow: SharedFlow<Boolean>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VerticalSpacer(48.dp)
        Text(
            text = stringResource(StringRes.pin_repeat_title),
            style = LocalQaNewTypography.current.title2SemiBold,
            color = LocalQaNewColors.current.color13,
        )
        VerticalSpacer(8.dp)
        // Setting both minLines and maxLines to 2 fixes the subtitle at two lines of height. A
        // one-line text therefore does not shift the indicator and keypad, and longer text is cut
        // after two lines.
        Text(
            text = stringResource(StringRes.pin_repeat_subtitle),
            style = LocalQaNewTypography.current.body1,
            color = LocalQaNewColors.current.color20,
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2,
        )
        // The two weighted spacers split the remaining height equally, which centers the indicator
        // between the subtitle and the keypad.
        Spacer(modifier = Modifier.weight(1f))
        PinIndicator(
            maxSymbols = state.maxSymbolsCount,
            currentSymbols = state.currentSymbolsCount,
            shakeFlow = shakeFlow,
        )
        Spacer(modifier = Modifier.weight(1f))
        // The biometric key is disabled at this step and given a no-op callback, so only digit
        // input and removal reach the state.
        PinKeyboard(
            onRemove = state.onClearSymbol,
            onBiometric = {},
            onInput = state.onNewSymbol,
            enableBiometric = false
        )
        VerticalSpacer(32.dp)
    }
}
