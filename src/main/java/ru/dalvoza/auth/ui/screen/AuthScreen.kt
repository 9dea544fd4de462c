/*
 * Draws the auth flow in a full-width box at 95% of the available height. It switches with
 * animation between the loading, login-option, code-entry and error screens according to
 * AuthScreenState. A Loading state that carries nextState keeps showing that next screen at half
 * opacity, with a click-blocking loader layer drawn over it. A Loading state without nextState
 * shows the full loading screen instead. AuthStateKeySelector supplies the animation keys, so only
 * a change of screen class starts a transition.
 */
package ru.dalvoza.auth.ui.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import ru.dalvoza.auth.presentation.AuthScreenState
import ru.dalvoza.auth.ui.renderEnterCode
import ru.dalvoza.auth.ui.renderLoginOptions
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoader as Loader
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun AuthScreen(
    state: AuthScreenState,
    authType: AuthType,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth(fraction = 1f)
            .fillMaxHeight(0.95f)
            .background(
                color = LocalQaNewColors.current.color6,
                shape = RectangleShape
            ),
        contentAlignment = when (authType) {
            // Customer auth pins the content to the top, and every other AuthType centers it.
            AuthType.CUSTOMER -> Alignment.TopCenter
            else -> Alignment.Center
        }
    ) {
        // The transition follows the raw state, including Loading wrappers, and the
        // AnimatedContent below unwraps them.
        val transition = updateTransition(targetState = state, label = "")
        // True for any Loading state; e.g. Loading with nextState CodeInput gives alpha 0.5 and
        // the overlay, while Loading with nextState null gives alpha 1 and the full loading
        // screen.
        val isReady = state is AuthScreenState.Loading
        // контент полупрозрачен, пока поверх него показан индикатор загрузки
        val contentAlpha by animateFloatAsState(
            targetValue = if (isReady && state.nextState != null) 0.5f else 1f,
            label = ""
        )

        // Remembered once, so every piece of animated content requests focus on the same node.
        val requester = remember { FocusRequester() }

        // The alpha is applied in a graphics layer, so dimming changes only drawing, not layout.
        transition.AnimatedContent(
            modifier = Modifier
                .graphicsLayer { alpha = contentAlpha }
                .focusRequester(requester),
            contentKey = AuthStateKeySelector,
        ) { targetState ->
            val actualState = targetState.let { state ->
                if (state is AuthScreenState.Loading) {
                    // A Loading state with a pending screen renders that screen under the overlay,
                    // and a bare Loading falls through to LoadingScreen.
                    state.nextState ?: state
                } else {
                    state
                }
            }

            // Remembered per content, so SideEffect receives the same callback on every
            // recomposition.
            val onEnabled = remember { { requester.requestFocus() } }

            // SideEffect runs after every successful composition of this content, so focus is
            // requested again on each recomposition, not only on entry.
            SideEffect(onEnabled)

            // Any other state type renders nothing.
            when (actualState) {
                is AuthScreenState.Loading -> {
                    LoadingScreen()
                }
                is AuthScreenState.PhoneInput -> {
                    renderLoginOptions(state = actualState)
                }
                is AuthScreenState.CodeInput -> {
                    renderEnterCode(state = actualState)
                }
                is AuthScreenState.Error -> {
                    // Shows the state's throwable and routes retry to the state's own handler.
                    ErrorScreen(
                        throwable = actualState.error,
                        onRetryClick = actualState.onRetryClick
                    )
                }
                else -> Unit
            }
        }

        // Declared after AnimatedContent so it is drawn on top of it. It covers the whole box.
        if (isReady && state.nextState != null) {
            // Передаем EmptyAction, чтобы новый слой точно блокировал нижний независимо
            // от содержимого AnimatedContent
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .clickable(onClick = EmptyAction),
                contentAlignment = Alignment.Center
            ) {
                Loader()
            }
        }

    }
}
