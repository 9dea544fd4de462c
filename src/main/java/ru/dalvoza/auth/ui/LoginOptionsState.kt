/*
 * Renders the sign-in or registration options from one AuthScreen.State and keeps no state of its
 * own except the remembered phone field. From top to bottom it shows a title with an optional
 * error, a block of OAuth buttons, the phone form with terms text and a Continue button, the
 * agreement links, and an optional guest button. state.availability decides what is visible: Phone
 * hides the providers, Email hides the phone form, and Both shows both with a divider between
 * them. Each user action goes straight to a callback held in the state, so this code only chooses
 * what to draw.
 */
package ru.dalvoza.auth.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.auth.R
import ru.dalvoza.auth.presentation.AuthAvailability
import ru.dalvoza.auth.presentation.AuthScreen
import ru.dalvoza.auth.presentation.PhoneError
import ru.dalvoza.domain.auth.OauthMethodType as AuthProvider
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonSize as ButtonSizes
import ru.pridano.design.compose.designsystem.ButtonStyle as ButtonStyles
import ru.pridano.design.compose.designsystem.HorizontallyDividingText
import ru.pridano.design.compose.designsystem.PhoneTextField
import ru.pridano.design.compose.designsystem.rememberPhoneTextFieldState
import ru.pridano.design.compose.designsystem.oauth.OAuthButton
import ru.pridano.design.compose.designsystem.oauth.OAuthButtonStyle

@Composable
fun LoginOptionsState(state: AuthScreen.State, modifier: Modifier = Modifier) {
    // One enter transition and one exit transition are built here and shared by all three
    // AnimatedVisibility blocks, so every block fades and expands or collapses in the same way.
    val enter = fadeIn() + expandVertically()
    val exit = fadeOut() + shrinkVertically()
    Column(
        modifier = modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.auth_sign_in_or_register),
                style = LocalQaNewTypography.current.title2SemiBold,
                color = LocalQaNewColors.current.color13,
            )
            // The error text appears only when errorMessage is non-null, and it sits under the
            // title with the tighter 12dp spacing.
            state.errorMessage?.let { message ->
                Text(
                    text = message,
                    style = LocalQaNewTypography.current.body1,
                    color = LocalQaNewColors.current.color13,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // The provider block is hidden only for Phone. Email still shows it, so providers stay
        // available while the phone form is gone.
        AnimatedVisibility(
            visible = state.availability !is AuthAvailability.Phone,
            enter = enter,
            exit = exit,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Buttons follow the order of state.providers. A provider other than Yandex or Vk
                // draws nothing, and a repeated entry draws a second identical button. An empty
                // list leaves the block empty, or holding only the divider in Both.
                state.providers.forEach { provider ->
                    when (provider) {
                        is AuthProvider.Yandex ->
                            OAuthButton(
                                style = OAuthButtonStyle.YandexOAuthStyle(),
                                onClick = state.onYandexClick,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        is AuthProvider.Vk ->
                            OAuthButton(
                                style = OAuthButtonStyle.VkOAuthStyle(),
                                onClick = state.onVkClick,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        else -> {}
                    }
                }
                // The divider sits inside the provider block, so it disappears along with the
                // providers even in Both.
                if (state.availability is AuthAvailability.Both) {
                    HorizontallyDividingText(
                        text = stringResource(R.string.auth_or),
                    )
                }
            }
        }
        // Wraps the phone form and the agreement links so they share 20dp spacing and start
        // alignment. This spacing stays in place when the phone form collapses.
        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The phone form is hidden only for Email. Phone still shows it, so there is always
            // at least one way in unless both checks change.
            AnimatedVisibility(
                visible = state.availability !is AuthAvailability.Email,
                enter = enter,
                exit = exit,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The field state is remembered inside the animated block, so it is dropped
                    // once the phone form leaves composition and rebuilt from state.phone and
                    // phoneFormat when the form returns.
                    val phoneState = rememberPhoneTextFieldState(
                        initialValue = state.phone,
                        format = state.phoneFormat,
                    )
                    // This when is used as a value with no else branch, so it must list every
                    // PhoneError case. Adding a new case stops compilation until it is given a
                    // message here.
                    val phoneError = when (state.phoneError) {
                        null -> null
                        PhoneError.Required ->
                            stringResource(R.string.auth_phone_required_message)
                    }
                    // The keyboard Done action and the Continue button below call the same
                    // onContinueClick, so both ways of submitting behave the same.
                    PhoneTextField(
                        state = phoneState,
                        onFocus = state.onPhoneFocus,
                        modifier = Modifier.fillMaxWidth(),
                        onDone = state.onContinueClick,
                        errorText = phoneError,
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // isPhoneVisible controls the terms text apart from availability. Because
                        // the text is nested in the phone form, it can appear only while that form
                        // is visible.
                        AnimatedVisibility(
                            visible = state.isPhoneVisible,
                            enter = enter,
                            exit = exit,
                        ) {
                            TermsOfUseAgreementText()
                        }
                        // Continue is always shown along with the phone field. Any check of the
                        // entered number rests with onContinueClick and comes back through
                        // state.phoneError.
                        BaseButton(
                            style = ButtonStyles.Primary,
                            size = ButtonSizes.Large,
                            onClick = state.onContinueClick,
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.general_continue),
                        )
                    }
                }
            }
            // This sits outside the Email animation, so it is composed in every availability and
            // decides its own content from it.
            AgreementsContent(
                authAvailability = state.availability,
                onUserAgreementClick = state.onTermsClick,
                onPrivacyPolicyClick = state.onPrivacyClick,
            )
        }
        // The guest button has no animation: it appears or disappears at once when
        // showSecondaryButton changes, and it stays below every other block in any availability.
        if (state.showSecondaryButton) {
            BaseButton(
                style = ButtonStyles.Secondary,
                size = ButtonSizes.Large,
                onClick = state.onSecondaryClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.auth_continue_guest),
            )
        }
    }
}
