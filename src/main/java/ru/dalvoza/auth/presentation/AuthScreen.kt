package ru.dalvoza.auth.presentation

import ru.dalvoza.domain.auth.OauthMethodType
import ru.dalvoza.domain.auth.PhoneNumber
import ru.pridano.design.compose.designsystem.PhoneFormat

/** The login options (`ru.dalvoza.auth.ui.LoginOptionsState`): the ways in that the phone form offers. */
object AuthScreen {

    /**
     * [availability] says which blocks show: the OAuth [providers] and the phone form; [phone] is
     * typed in its [phoneFormat]; [showSecondaryButton] offers going on without signing in.
     */
    data class State(
        val errorMessage: String?,
        val availability: AuthAvailability,
        val providers: List<OauthMethodType>,
        val onYandexClick: () -> Unit,
        val onVkClick: () -> Unit,
        val phone: PhoneNumber,
        val phoneFormat: PhoneFormat,
        val phoneError: PhoneError?,
        val onPhoneFocus: () -> Unit,
        val onContinueClick: () -> Unit,
        val isPhoneVisible: Boolean,
        val onTermsClick: () -> Unit,
        val onPrivacyClick: () -> Unit,
        val showSecondaryButton: Boolean,
        val onSecondaryClick: () -> Unit,
    )
}

/** What is wrong with the phone typed into the login options. */
enum class PhoneError { Required }
