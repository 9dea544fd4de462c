/*
 * Renders the screen for entering an existing PIN from a PinEntrance state: a prompt, the symbol
 * indicator, a keypad and a forgotten-PIN button, stacked in one centered column. It keeps no
 * state of its own. It reads the counts and the biometric flag from the state and passes the
 * state's callbacks straight to the keypad and button. Each key press therefore goes back to
 * whoever built the state, and the screen only changes when that caller supplies a new state with
 * updated counts.
 */
package ru.dalvoza.secure.ui.states

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.SharedFlow
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.secure.R.string as StringRes
import ru.dalvoza.secure.presentation.ScreenState
import ru.dalvoza.secure.ui.widgets.PinIndicator
import ru.dalvoza.secure.ui.widgets.PinKeyboard
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyle

@Composable
internal fun PinEntranceStateScreen(
    state: ScreenState.SecureAuthState.PinEntrance,
    shakeFlow: SharedFlow<Boolean>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the one below the indicator share the leftover height equally, so the
        // prompt and indicator sit midway above the keypad while keypad and button stay pinned to
        // the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(StringRes.pin_enter_subtitle),
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.title4SemiBold,
        )
        VerticalSpacer(32.dp)
        // shakeFlow is only forwarded here; the indicator, not this screen, collects it.
        PinIndicator(
            maxSymbols = state.maxSymbolsCount,
            currentSymbols = state.currentSymbolsCount,
            shakeFlow = shakeFlow,
        )
        Spacer(modifier = Modifier.weight(1f))
        // The biometric key is enabled only when isBiometricAvailable is true, yet its callback is
        // passed in either case.
        PinKeyboard(
            onRemove = state.onClearSymbol,
            onBiometric = state.onBiometric,
            onInput = state.onNewSymbol,
            enableBiometric = state.isBiometricAvailable
        )
        VerticalSpacer(24.dp)
        BaseButton(
            style = ButtonStyle.Bordered,
            onClick = state.onForgot,
            text = stringResource(StringRes.forgot_pin),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
