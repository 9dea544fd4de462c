/*
 * Renders the PIN creation step from a PinSetup state: a title, a fixed-height subtitle, the
 * symbol indicator and a keypad in one centered column. Counts come from the state, and keypad
 * input goes to the state's onNewSymbol and onClearSymbol. The caller must therefore push a new
 * state for the indicator to advance. The layout is the same as the repeat screen apart from its
 * strings and state type.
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
internal fun PinSetupStateScreen(
    state: ScreenState.SecureAuthState.PinSetup,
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
            text = stringResource(StringRes.pin_create_title),
            style = LocalQaNewTypography.current.title2SemiBold,
            color = LocalQaNewColors.current.color13,
        )
        VerticalSpacer(8.dp)
        // minLines and maxLines are both 2, so the subtitle always takes two lines of height and
        // everything below keeps its position whatever the text length.
        Text(
            text = stringResource(StringRes.pin_create_subtitle),
            style = LocalQaNewTypography.current.body1,
            color = LocalQaNewColors.current.color20,
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2,
        )
        // The equal weights give the same share of free height above and below the indicator.
        Spacer(modifier = Modifier.weight(1f))
        PinIndicator(
            maxSymbols = state.maxSymbolsCount,
            currentSymbols = state.currentSymbolsCount,
            shakeFlow = shakeFlow,
        )
        Spacer(modifier = Modifier.weight(1f))
        // This step offers no biometric shortcut, so the key is turned off and its callback does
        // nothing.
        PinKeyboard(
            onRemove = state.onClearSymbol,
            onBiometric = {},
            onInput = state.onNewSymbol,
            enableBiometric = false
        )
        VerticalSpacer(32.dp)
    }
}
