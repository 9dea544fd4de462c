package ru.dalvoza.presentation.referral.sms

import androidx.compose.runtime.Composable

/** The title of the SMS sharing dialogs (the one-line hint). */
@Composable
fun RaffleHintText() = smsHintLambda()

/** The text of the SMS sharing dialogs: the short label, or with [withBody] the body text. */
@Composable
fun SmsLabelText(withBody: Boolean) = if (withBody) smsBodyLambda() else smsLabelLambda()

/** The code-confirmation screen under the name the SMS screen content calls it by. */
@Composable
fun ReferralSharingRegSmsScreen(state: UiState.Registration) = ReferralSharingRegSmsScreenDef(state)

/** The message shown for this error (see getErrorMessage). */
@Composable
fun Throwable.getErrorMessage(): String = getErrorMessage(this)
