/*
 * Renders a referral-sharing-by-SMS screen by switching on the UiState held in the details object.
 * The states are an error screen with retry, a blocking dialog, a registration screen, a loading
 * indicator, a phone-entry form and a success notice. In the form, the phone field reports typed
 * digits back through onPhoneChanged. The submit button stays disabled until the digits fill the
 * number's maxLength, and it then passes those digits to onSharePhone. The success branch closes
 * itself through onDismissRequest on a tap or after two seconds, while getErrorMessage turns a
 * failure into the text shown under the field.
 */
package ru.dalvoza.presentation.referral.sms

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay

import ru.dalvoza.design.compose.text.PhoneNumberTransformation
import ru.dalvoza.domain.auth.IncorrectAuthCodeException
import ru.dalvoza.domain.auth.employee.EmployeeDoesNotExistException
import ru.dalvoza.presentation.R as Resource
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.Notice
import ru.pridano.design.compose.NoticeType
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.designsystem.BaseButton as QaButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.designsystem.BaseButton as QaPrimaryButton
import ru.pridano.design.compose.QaSecondaryButton
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.designsystem.PhoneTextField
import ru.pridano.design.compose.designsystem.rememberPhoneTextFieldState

@Composable
fun ReferralSharingSmsScreenContent(
    details: ReferralSharingSmsScreenDetails,
) {
    // Binding the state to a local lets each branch read the fields of its own subtype, such as
    // err, phoneNumber or lastPhoneNumber. The Idle branch shows a dialog rather than an empty
    // screen.
    when (val state = details.state) {
        is UiState.Error -> QaErrorScreenState(
            throwable = state.err,
            onRetryClick = state.onRetryClick
        )

        is UiState.Idle -> ErrorNoSubscriptionsDialog(details.onDismissRequest)
        is UiState.Registration -> ReferralSharingRegSmsScreen(state = state)
        is UiState.Loading -> QaLoadingScreenState()
        is UiState.Ready -> {
            Scaffold(
                modifier = Modifier
                    .background(color = LocalQaNewColors.current.color4),
                topBar = {
                    QaTopAppBar(
                        title = { Text(text = stringResource(Resource.string.raffle_screen_hint_text)) },
                        navigationIcon = { QaBackButton(onClick = state.onBackPressed) },
                        elevation = 1.dp
                    )
                }
            ) { padding ->
                Row(
                    modifier = Modifier
                        .background(color = LocalQaNewColors.current.color4)
                        .imePadding()
                ) {
                    // Input block at the top, submit button at the bottom
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The hint, field, error text and last-number shortcut are grouped into
                        // one child. This lets SpaceBetween in the outer column place that group
                        // at the top and the primary button at the bottom.
                        Column {
                            Text(
                                text = stringResource(Resource.string.raffle_screen_hint_text),
                                modifier = Modifier.padding(
                                    start = 24.dp,
                                    top = 12.dp,
                                    end = 24.dp
                                ),
                                color = LocalQaNewColors.current.color13,
                                style = LocalQaNewTypography.current.caption1,
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.height(32.dp))
                            // remember keeps the same FocusRequester across recompositions. The
                            // focusRequester modifier below attaches it to the field, so the
                            // requestFocus call in the effect has a target.
                            val focusRequester = remember { FocusRequester() }
                            PhoneTextField(
                                rememberPhoneTextFieldState(state.phoneNumber) {
                                    // Only the digits of the edited value are forwarded.
                                    // state.phoneNumber is what seeds the field state, so the
                                    // state holder owns the number.
                                    state.onPhoneChanged(it.digits)
                                },
                                state.onRegionSelect,
                                Modifier
                                    .padding(start = 16.dp, end = 16.dp)
                                    .fillMaxWidth()
                                    .focusRequester(focusRequester),
                            )
                            // With a Unit key the effect runs once each time the Ready branch
                            // enters composition. It does not run on recompositions, so focus is
                            // requested when the form appears and again only if the screen comes
                            // back to Ready from another state.
                            LaunchedEffect(Unit) {
                                focusRequester.requestFocus()
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // This text is composed even when there is nothing to report. A
                                // throwable with a null message and no mapped type produces an
                                // empty line.
                                Text(
                                    text = getErrorMessage(state.error),
                                    style = LocalQaNewTypography.current.caption1,
                                    color = LocalQaNewColors.current.color26,
                                    textAlign = TextAlign.Center,
                                )
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            // The shortcut button appears only when a previous number is stored.
                            // Blank or whitespace-only values hide it.
                            if (state.lastPhoneNumber.isNotBlank()) {
                                // The transformation is used only to format the label. onClick
                                // still passes the raw lastPhoneNumber, not the formatted text.
                                val phoneNumberTransformation = remember { PhoneNumberTransformation() }
                                QaSecondaryButton(
                                    text = phoneNumberTransformation
                                        .filter(AnnotatedString(state.lastPhoneNumber)).text.text,
                                    onClick = { state.onSharePhone(state.lastPhoneNumber) },
                                    contentAlignment = Alignment.CenterStart,
                                )
                            }
                        }
                        // Submitting requires an exactly full number. For example, with a
                        // maxLength of 10, nine digits leave the button disabled and ten digits
                        // enable it.
                        QaPrimaryButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            text = stringResource(Resource.string.raffle_screen_button_text),
                            enabled = state.phoneNumber.digits.length == state.phoneNumber.maxLength,
                            onClick = { state.onSharePhone(state.phoneNumber.digits) },
                        )
                    }
                }
            }
        }
        is UiState.Empty -> {
            // A tap anywhere in this column calls onDismissRequest without waiting for the timed
            // close below.
            Column(
                modifier = Modifier
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = {
                            details.onDismissRequest()
                        })
                    }
            ) {
                Spacer(modifier = Modifier.height(56.dp))
                Notice(
                    noticeType = NoticeType.SUCCESS,
                    message = stringResource(Resource.string.phone_reg_msg_successful_sent),
                    light = true
                )
            }
            // The effect waits 2000 ms and then dismisses. If the state leaves Empty first, the
            // coroutine is cancelled with the composition and this call is skipped.
            LaunchedEffect(Unit) {
                delay(2000L)
                details.onDismissRequest()
            }
        }
    }
}

/**
 * The function is marked Composable because stringResource reads resources from the current
 * composition.
 */
@Composable
fun getErrorMessage(throwable: Throwable): String {
    // Two domain exceptions map to localized strings. Any other throwable shows its own message,
    // or an empty string when that message is null.
    return when (throwable) {
        is IncorrectAuthCodeException -> stringResource(Resource.string.resend_code_message_error)
        is EmployeeDoesNotExistException -> stringResource(Resource.string.raffle_screen_hint_text_empty_error)
        else -> throwable.message ?: ""
    }
}

@Composable
fun ErrorNoSubscriptionsDialog(onDismissRequest: () -> Unit) {
    // The dialog's onDismissRequest is a no-op, so tapping outside the dialog or pressing back
    // does not close it. Only the button below calls the caller's onDismissRequest.
    AlertDialog(
        title = { RaffleHintText() },
        text = { SmsLabelText(false) },
        onDismissRequest = {},
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // QaButton and QaPrimaryButton are both import aliases of the same BaseButton.
                // This button takes the full width of the centred row.
                QaButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(Resource.string.raffle_error_button_text),
                    onClick = onDismissRequest,
                )
            }
        }
    )
}
