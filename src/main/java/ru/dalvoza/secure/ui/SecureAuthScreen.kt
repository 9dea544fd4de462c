/*
 * Lays out the secure-auth screen as a full-size column: a top bar above a body chosen from the
 * incoming ScreenState. Loading shows the design-system loading view. Ready goes to ReadyState,
 * which maps each SecureAuthState subtype to its own sub-screen. The pin-entry screens also
 * receive shakeFlow. The bar's back button appears only during RepeatPinSetup and calls that
 * state's onBack. Any other ScreenState shows the bar alone.
 */
package ru.dalvoza.secure.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.SharedFlow
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.secure.presentation.ScreenState
import ru.dalvoza.secure.presentation.ScreenState.SecureAuthState
import ru.dalvoza.secure.ui.states.PinEntranceStateScreen
import ru.dalvoza.secure.ui.states.PinRepeatStateScreen
import ru.dalvoza.secure.ui.states.PinSetupStateScreen
import ru.dalvoza.secure.ui.states.PinSuccessStateScreen
import ru.dalvoza.secure.ui.states.BiometricStateScreen
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaTopAppBar as BaseTopAppBar

@Composable
internal fun SecureAuthScreenContent(
    state: ScreenState,
    shakeFlow: SharedFlow<Boolean>,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier.fillMaxSize().background(LocalQaNewColors.current.color4)
) {
    BaseTopAppBar(
        title = {},
        navigationIcon = {
            if (state is ScreenState.Ready) {
                // The smart cast to Ready gives access to secureAuthState. Every auth state except
                // RepeatPinSetup leaves the navigation slot empty.
                when (state.secureAuthState) {
                    is SecureAuthState.RepeatPinSetup -> QaBackButton(onClick = state.secureAuthState.onBack)
                    else -> {}
                }
            }
        }
    )
    // The else branch covers ScreenState subtypes other than Loading and Ready and leaves the area
    // below the bar blank.
    when (val data = state) {
        is ScreenState.Loading -> LoadingScreen()
        is ScreenState.Ready -> ReadyState(data, shakeFlow)
        else -> {}
    }
}

@Composable
internal fun ReadyState(
    state: ScreenState.Ready,
    shakeFlow: SharedFlow<Boolean>,
    modifier: Modifier = Modifier
) = Box(
    modifier = modifier.fillMaxSize()
) {
    // Only the pin setup, repeat and entrance screens take shakeFlow. The biometric and success
    // screens get just their state, so they cannot react to shake events.
    when (state.secureAuthState) {
        is SecureAuthState.AskBiometricPinSetup -> BiometricStateScreen(state.secureAuthState)

        is SecureAuthState.PinSetup -> PinSetupStateScreen(state.secureAuthState, shakeFlow)
        is SecureAuthState.RepeatPinSetup -> PinRepeatStateScreen(state.secureAuthState, shakeFlow)
        is SecureAuthState.SuccessPinSetup -> PinSuccessStateScreen(state.secureAuthState)

        is SecureAuthState.PinEntrance -> PinEntranceStateScreen(state.secureAuthState, shakeFlow)
    }
}
