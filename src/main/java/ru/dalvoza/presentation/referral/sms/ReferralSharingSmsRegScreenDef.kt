/*
 * Renders the SMS code entry step of registration as a Compose screen driven by a
 * UiState.Registration value. It shows the formatted phone number, a one-time-code field, an error
 * line, and at the bottom either a resend button or a countdown. Every user action goes to a
 * callback held in the state (onBackPressed, onPinCodeChanged, requestCode, authCodeTimerChanged).
 * The screen keeps only a remembered phone formatter and focus requester of its own. The countdown
 * advances only when the state holder supplies a new repeatAuthCodeSeconds value.
 */
package ru.dalvoza.presentation.referral.sms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.dalvoza.design.compose.text.PhoneNumberTransformation
import ru.dalvoza.design.pincode.OtpTextField
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaCloseButton
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.borderlessButton
import kotlin.time.Duration.Companion.seconds
import ru.dalvoza.R.string as S

@Composable
fun ReferralSharingRegSmsScreenDef(state: UiState.Registration) {
    // The Scaffold and the inner Row both paint color5, so the area behind the content matches the
    // app bar surroundings. imePadding on the Row keeps the content above the on-screen keyboard.
    Scaffold(
        modifier = Modifier
            .background(LocalQaNewColors.current.color5, RectangleShape),
        topBar = {
            QaTopAppBar(
                title = { Text(stringResource(S.qa_reg_title)) },
                navigationIcon = {
                    QaCloseButton(onClick = state.onBackPressed)
                },
                elevation = 1.dp,
            )
        },
    ) { padding ->
        Row(
            modifier = Modifier
                .background(LocalQaNewColors.current.color5, RectangleShape)
                .imePadding(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) with fillMaxSize and SpaceBetween pins the code-entry block to the top
            // and the resend block to the bottom of the remaining height.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The formatter is remembered so one instance survives recomposition. Only
                        // its filtered text is inserted into the description, so the user sees the
                        // formatted number while state.phoneNumber stays unformatted for
                        // requestCode.
                        Text(
                            text = stringResource(
                                S.qa_reg_enter_code_description,
                                remember { PhoneNumberTransformation() }
                                    .filter(AnnotatedString(state.phoneNumber)).text.text
                            ),
                            style = LocalQaNewTypography.current.body2,
                            textAlign = TextAlign.Center,
                            color = LocalQaNewColors.current.color13,
                            modifier = Modifier.padding(
                                start = 24.dp,
                                top = 12.dp,
                                end = 24.dp,
                                bottom = 0.dp
                            ),
                        )
                    }

                    Spacer(Modifier.height(32.dp))

                    // The same remembered requester is attached to the field below and used by the
                    // effect further down; a new instance per recomposition would not match the
                    // attached one.
                    val focusRequester = remember { FocusRequester() }
                    // The field only displays state.otpCode. Each edit is reported through
                    // onPinCodeChanged, so typed digits appear only once the holder writes them
                    // back into the state.
                    OtpTextField(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(start = 24.dp, end = 24.dp)
                            .focusRequester(focusRequester),
                        otpText = state.otpCode,
                        otpCount = state.otpCount,
                        onOtpTextChange = { value -> state.onPinCodeChanged(value) },
                    )

                    // Keyed on Unit, this runs once when the screen enters composition, moving
                    // focus into the code field without stealing it back on later recompositions.
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }

                    Spacer(Modifier.height(24.dp))

                    Column(
                        modifier = Modifier.fillMaxWidth(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The error text is always composed, even when getErrorMessage yields
                        // nothing to show.
                        Text(
                            text = state.error.getErrorMessage(),
                            style = LocalQaNewTypography.current.body2,
                            textAlign = TextAlign.Center,
                            color = LocalQaNewColors.current.color35,
                        )
                    }
                }

                // Zero means a new code may be requested; any other value shows the countdown
                // instead of the button.
                if (state.repeatAuthCodeSeconds == 0L) {
                    // The same phone number is sent again; the timer restarts only if the holder
                    // sets repeatAuthCodeSeconds back above zero.
                    borderlessButton(
                        text = stringResource(S.qa_reg_repeat_sms_button),
                        onClick = {
                            state.requestCode(state.phoneNumber)
                        }
                    )
                } else {
                    // Counts the resend timer down once per second while it is running.
                    LaunchedEffect(state.repeatAuthCodeSeconds) {
                        // The loop reads the state captured at launch. If the holder supplies a
                        // new value, the key changes, this effect is cancelled and a fresh one
                        // starts. For example, at 90 the callback gets 90 after one second; once
                        // the state holds 89, the next tick starts over.
                        while (state.repeatAuthCodeSeconds > 0L) {
                            delay(1.seconds)
                            state.authCodeTimerChanged(state.repeatAuthCodeSeconds)
                        }
                    }
                    // align centres this column within the parent column, whose children otherwise
                    // start at the left edge.
                    Column(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Integer division splits the seconds. For 125, minutes is 2 and the ms
                        // format receives "2:05". For 45, minutes is 0 and the seconds-only format
                        // receives 45.
                        Text(
                            modifier = Modifier.padding(bottom = 8.dp),
                            text = stringResource(
                                S.qa_reg_sms_request_timer,
                                (state.repeatAuthCodeSeconds / 60).let { minutes ->
                                    if (minutes > 0) stringResource(
                                        S.qa_reg_timer_format_ms,
                                        String.format(
                                            "%d:%02d",
                                            minutes,
                                            state.repeatAuthCodeSeconds % 60,
                                        ),
                                    )
                                    else stringResource(
                                        S.qa_reg_timer_format_s,
                                        state.repeatAuthCodeSeconds
                                    )
                                }
                            ),
                            style = LocalQaNewTypography.current.body2,
                            textAlign = TextAlign.Center,
                            color = LocalQaNewColors.current.color14,
                        )
                    }
                }
            }
        }
    }
}
