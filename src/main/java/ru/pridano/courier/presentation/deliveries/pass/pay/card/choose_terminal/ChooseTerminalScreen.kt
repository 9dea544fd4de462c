/*
 * Draws the terminal choice screen: a top bar with the given title and a close button above a body
 * chosen by the current ChooseTerminalState. Loading shows a loading screen, and the two Bluetooth
 * problems share one message-and-button layout. Terminal selection shows the device list, and a
 * payment failure shows the error view with retry and change-method actions. Every user action is
 * a lambda carried inside the state, so the screen holds no logic of its own.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.courier.R
import ru.pridano.courier.presentation.deliveries.pass.pay.card.TerminalList
import ru.pridano.courier.presentation.deliveries.pass.pay.ui.showPaymentError
import ru.pridano.design.compose.designsystem.ButtonStyle
import ru.pridano.design.compose.QaCloseButton
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.designsystem.BaseButton as styledButton

/**
 * Keeps no state of its own and gets every input as a parameter, so the caller redraws it by
 * passing a new state.
 */
@Composable
fun ChooseTerminalScreen(
    state: ChooseTerminalState,
    title: String,
    onCloseClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.color5),
    ) {
        QaTopAppBar(
            title = { Text(title) },
            navigationIcon = { QaCloseButton(onClick = onCloseClick) },
        )

        // Each branch hands the matching state's own callbacks to its child, so a click reaches
        // the handler built with that state.
        when (state) {
            is ChooseTerminalState.Loading -> {
                LoadingScreen()
            }

            is ChooseTerminalState.GrantBluetoothPermissions -> {
                // Shown when Bluetooth permissions are missing, and the button calls the state's
                // grant callback.
                ResolveIssueState(
                    title = stringResource(R.string.bluetooth_unavailable_title),
                    subtitle = stringResource(R.string.provide_bluetooth_access_description),
                    buttonText = stringResource(R.string.grant_access_button),
                    onResolveClick = state.onGrantBluetoothPermissionsClick,
                )
            }

            is ChooseTerminalState.EnableBluetooth -> {
                // Uses the same layout as the permission case; only the texts and the callback
                // differ.
                ResolveIssueState(
                    title = stringResource(R.string.enable_bluetooth_title),
                    subtitle = stringResource(R.string.enable_bluetooth_subtitle),
                    buttonText = stringResource(R.string.enable_bluetooth_button),
                    onResolveClick = state.onEnableBluetoothClick,
                )
            }

            is ChooseTerminalState.SelectTerminal -> {
                TerminalList(
                    state.devices,
                    state.onTerminalClick,
                    state.onAddTerminalClick
                )
            }

            is ChooseTerminalState.PaymentError -> {
                showPaymentError(
                    title = state.title,
                    description = state.description,
                    onRetryClick = state.onRetryClick,
                    onChangePaymentMethodClick = state.onChangePaymentMethodClick,
                )
            }
        }
    }
}

/**
 * Centres a title and subtitle in the screen and pins one full-width action button to the bottom
 * edge.
 */
@Composable
private fun ResolveIssueState(
    title: String,
    subtitle: String,
    buttonText: String,
    onResolveClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The 32dp horizontal padding applies to each side, so on a 360dp-wide screen the text
        // block is 296dp wide.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                color = LocalQaNewColors.current.color13,
                textAlign = TextAlign.Center,
                style = LocalQaNewTypography.current.title3Medium,
            )

            Spacer(Modifier.height(8.dp))

            Text(
                text = subtitle,
                color = LocalQaNewColors.current.color14,
                textAlign = TextAlign.Center,
                style = LocalQaNewTypography.current.body2,
            )
        }

        // Padding comes before fillMaxWidth, so the button keeps a 16dp margin: on a 360dp screen
        // it is 328dp wide and sits 16dp above the bottom.
        styledButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp)
                .fillMaxWidth(),
            style = ButtonStyle.Primary,
            text = buttonText,
            enabled = true,
            onClick = onResolveClick
        )
    }
}
