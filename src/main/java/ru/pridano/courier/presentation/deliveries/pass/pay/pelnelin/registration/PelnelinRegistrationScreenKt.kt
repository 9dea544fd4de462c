/*
 * Renders a full-screen column with a top bar showing the given title and a close button, then
 * picks the content below it from the current registration state. The four hint states all use
 * HintDialog and differ only in their string resources and in which state callback the confirm
 * button runs. The loading, payment-in-progress and error states hand off to LoadingScreen,
 * showPaymentInProgress and showPaymentError, passing the state's fields straight through. This
 * screen only reads the state: every button callback comes from the state object, so whoever
 * builds the state must assign those callbacks before it is shown here.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.courier.R
import ru.pridano.courier.presentation.deliveries.pass.pay.ui.showPaymentError
import ru.pridano.courier.presentation.deliveries.pass.pay.ui.showPaymentInProgress
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.designsystem.BaseButton as QaButton
import ru.pridano.design.compose.QaCloseButton
import ru.pridano.design.compose.QaTopAppBar

@Composable
fun PelnelinRegistrationScreen(
    state: PelnelinRegistrationScreenState,
    title: String,
    onCloseClick: () -> Unit,
) {
    // The background color covers the whole screen, including the area behind any dialog, because
    // the column fills the available space.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalQaNewColors.current.color5),
    ) {
        QaTopAppBar(
            title = { Text(text = title) },
            actions = { QaCloseButton(onClick = onCloseClick) },
        )
        // Each subtype of the sealed state needs a branch here; a state without one would show
        // only the top bar.
        when (state) {
            is PelnelinRegistrationScreenState.LoadingState2 -> {
                LoadingScreen()
            }
            is PelnelinRegistrationScreenState.Install2CanPelneLin -> {
                // Dismissing the dialog runs onCloseClick, the same action as the top-bar close
                // button, so a back press or outside tap leaves the screen instead of running the
                // hint's action.
                HintDialog(
                    hint = stringResource(id = R.string.pelnelin_registration_screen_install2_can_pelnelin_hint),
                    buttonTitle = stringResource(id = R.string.pelnelin_registration_screen_install2_can_pelnelin_button),
                    onReadyClick = state.onInstallClick,
                    onDismiss = onCloseClick,
                )
            }
            is PelnelinRegistrationScreenState.SecureDeviceFor2CanPelneLin -> {
                HintDialog(
                    hint = stringResource(id = R.string.pelnelin_registration_screen_secure_device_for2_can_pelnelin_hint),
                    buttonTitle = stringResource(id = R.string.pelnelin_registration_screen_secure_device_for2_button),
                    onReadyClick = state.onSecureClick,
                    onDismiss = onCloseClick,
                )
            }
            is PelnelinRegistrationScreenState.RegistrationMaybeRequired -> {
                HintDialog(
                    hint = stringResource(id = R.string.pelnelin_registration_screen_registration_maybe_required_hint),
                    buttonTitle = stringResource(id = R.string.pelnelin_registration_screen_registration_maybe_required_button),
                    onReadyClick = state.onReadyClick,
                    onDismiss = onCloseClick,
                )
            }
            is PelnelinRegistrationScreenState.RetryLater -> {
                HintDialog(
                    hint = stringResource(id = R.string.pelnelin_registration_screen_retry_later_hint),
                    buttonTitle = stringResource(id = R.string.pelnelin_registration_screen_retry_later_button),
                    onReadyClick = state.onReadyClick,
                    onDismiss = onCloseClick,
                )
            }
            is PelnelinRegistrationScreenState.PaymentInProgress -> {
                // The title and description may be null and are passed on unchanged.
                showPaymentInProgress(title = state.title, description = state.description)
            }
            is PelnelinRegistrationScreenState.Error -> {
                // The two click handlers are the mutable callbacks declared in Error's body, not
                // its constructor values, so they are whatever was last assigned to that instance.
                showPaymentError(
                    title = state.title,
                    description = state.description,
                    onRetryClick = state.onRetryClick,
                    onChangePaymentMethodClick = state.onChangePaymentMethodClick,
                    changePaymentMethodButtonVisible = state.changePaymentMethodButtonVisible,
                )
            }
        }
    }
}

/**
 * Shows a modal hint with a single confirm button; there is no separate cancel button, so
 * dismissal only happens through onDismissRequest.
 */
@Composable
fun HintDialog(
    hint: String,
    buttonTitle: String,
    onReadyClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The AlertDialog sits inside a full-size Box, so it shows over the space left under the
        // top bar.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                QaButton(
                    text = buttonTitle,
                    onClick = onReadyClick,
                )
            },
            title = {},
            text = {
                Text(
                    text = hint,
                    style = LocalQaNewTypography.current.body1,
                    color = LocalQaNewColors.current.color14,
                )
            },
        )
    }
}
