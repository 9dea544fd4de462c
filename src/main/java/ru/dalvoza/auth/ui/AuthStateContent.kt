/*
 * Renders the two auth states in Compose. Phone input goes through the shared login options
 * layout. Code input becomes a centred column with a title, a delivery hint, the code field and
 * the resend controls. renderLoginOptions only adapts AuthScreenState.PhoneInput into an
 * AuthScreen.State, while renderEnterCode reads its text and callbacks straight from
 * AuthScreenState.CodeInput. Code entry is a loop: the field hands a cleaned value to
 * onCodeChange, the new state.code arrives on the next recomposition, and an effect keyed on it
 * calls onSubmit once the code is full.
 */
package ru.dalvoza.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.auth.R
import ru.dalvoza.auth.presentation.AuthScreen
import ru.dalvoza.auth.presentation.AuthScreenState
import ru.dalvoza.auth.presentation.CodeType
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.BaseTextField
import ru.pridano.design.compose.designsystem.ButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle
import ru.pridano.design.compose.designsystem.PhoneFormat

/**
 * The phone entry, drawn as the login options: the number (with its region), the continue button,
 * the agreements, and the OAuth providers where the form offers them.
 */
@Composable
internal fun renderLoginOptions(state: AuthScreenState.PhoneInput, modifier: Modifier = Modifier) {
    // PhoneInput carries no error, VK, focus, terms or privacy handling, so those slots get null
    // or empty lambdas and taps on them do nothing here; the secondary button follows
    // showSkipButton and calls onIssuingPickerClick.
    LoginOptionsState(
        state = AuthScreen.State(
            errorMessage = null,
            availability = state.stubState,
            providers = state.providers,
            onYandexClick = state.onYandexClick,
            onVkClick = {},
            phone = state.phoneNumber,
            phoneFormat = PhoneFormat(state.onPhoneNumberChange, state.onSelectRegion),
            phoneError = null,
            onPhoneFocus = {},
            onContinueClick = state.onSubmit,
            isPhoneVisible = false,
            onTermsClick = {},
            onPrivacyClick = {},
            showSecondaryButton = state.showSkipButton,
            onSecondaryClick = state.onIssuingPickerClick,
        ),
        modifier = modifier.padding(vertical = 32.dp),
    )
}

/** The terms of use under the phone field. */
@Composable
internal fun TermsOfUseAgreementText(modifier: Modifier = Modifier) {
    // Same body1 style and color14 as the delivery hint in renderEnterCode.
    Text(
        text = stringResource(R.string.agreement_phone),
        modifier = modifier,
        style = LocalQaNewTypography.current.body1,
        color = LocalQaNewColors.current.color14,
    )
}

/**
 * The code entry: where the code comes from, the code field (sent on its own once complete),
 * the reason the last code failed, and the resend and back buttons.
 */
@Composable
internal fun renderEnterCode(state: AuthScreenState.CodeInput, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.auth_code_title),
            style = LocalQaNewTypography.current.title2SemiBold,
            color = LocalQaNewColors.current.color13,
        )
        // The when lists every CodeType with no else branch, so a new type will not compile until
        // it gets a hint here; only the call variant passes codeLength as a second format
        // argument.
        Text(
            text = when (state.codeType) {
                CodeType.SMS -> stringResource(R.string.auth_code_sms_sent, state.formattedPhoneNumber)
                CodeType.PHONE_NUMBER_DIGITS ->
                    stringResource(R.string.auth_code_call_digits, state.formattedPhoneNumber, state.codeLength)
            },
            style = LocalQaNewTypography.current.body1,
            color = LocalQaNewColors.current.color14,
            textAlign = TextAlign.Center,
        )
        BaseTextField(
            modifier = Modifier.fillMaxWidth(),
            value = state.code,
            onValueChange = { text -> state.onCodeChange(text.filter(Char::isDigit).take(state.codeLength)) },
            placeholder = stringResource(R.string.auth_code_hint),
            onDone = state.onSubmit,
        )
        // A complete code is sent at once; a changed code of full length is sent again.
        LaunchedEffect(state.code) {
            // The codeLength > 0 check stops an empty code from matching a zero length and being
            // sent as soon as the screen appears.
            if (state.codeLength > 0 && state.code.length == state.codeLength) state.onSubmit()
        }
        // The resend area gets resendState as its error, nextTryAt and nextTryDelay as the start
        // and length of the wait, and onRequestCall as the next-try action.
        AuthButtonContent(
            nextTryMethod = state.nextTryMethod,
            codeError = state.resendState,
            timeoutStart = state.nextTryAt,
            timeout = state.nextTryDelay,
            onNextTryMethod = state.onRequestCall,
            onBackClick = state.onBackClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
