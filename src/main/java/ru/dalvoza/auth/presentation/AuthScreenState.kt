package ru.dalvoza.auth.presentation

import java.time.Duration
import java.time.Instant
import kotlinx.collections.immutable.PersistentList
import ru.dalvoza.domain.auth.NextTryMethod
import ru.dalvoza.domain.auth.OauthMethodType
import ru.dalvoza.domain.auth.PhoneNumber
import ru.dalvoza.domain.auth.ShortCompany

/**
 * What the auth screen draws: a loader (over the previous screen, if any), an error with retry,
 * the phone entry, or the code entry. Callbacks are part of the state.
 */
sealed interface AuthScreenState {

    /** Work is in progress; [nextState] stays drawn, dimmed, under the loader. */
    data class Loading(val nextState: AuthScreenState?) : AuthScreenState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : AuthScreenState

    /**
     * The phone number form. [issuings] are the companies the employee may sign in to
     * ([hasSelection]: one is picked); [stubState] tells which ways of signing in are offered.
     */
    data class PhoneInput(
        val phoneNumber: PhoneNumber,
        val whatsappPhoneNumber: PhoneNumber,
        val phoneNumberChangeEnabled: Boolean,
        val nextTryMethod: NextTryMethod?,
        val onPhoneNumberChange: (PhoneNumber) -> Unit,
        val initialValue: String?,
        val issuings: PersistentList<ShortCompany>,
        val hasSelection: Boolean,
        val stubState: AuthAvailability,
        val onSubmit: () -> Unit,
        val onSelectRegion: () -> Unit,
        val providers: List<OauthMethodType> = emptyList(),
        val onYandexClick: () -> Unit = {},
        val showSkipButton: Boolean = false,
        val onIssuingPickerClick: () -> Unit = {},
        val onSubmitRequestWhatsapp: () -> Unit = {},
        val onChooseServer: () -> Unit = {},
        val onChooseChannel: () -> Unit = {},
        val onTosAndPrivacyClick: () -> Unit = {},
        val onInviteFriendsClick: () -> Unit = {},
    ) : AuthScreenState

    /**
     * The code form. A new code may be asked for from [nextTryAt] + [nextTryDelay];
     * [resendState] says why the last code was not accepted, if it was not.
     */
    data class CodeInput(
        val codeType: CodeType,
        val phoneNumber: PhoneNumber,
        val formattedPhoneNumber: String,
        val code: String,
        val codeLength: Int,
        val onCodeChange: (String) -> Unit,
        val nextTryAt: Instant,
        val nextTryDelay: Duration,
        val resendState: CodeError?,
        val nextTryMethod: NextTryMethod?,
        val onSubmit: () -> Unit,
        val onRequestCall: () -> Unit,
        val onBackClick: () -> Unit,
    ) : AuthScreenState
}
