package ru.dalvoza.auth.domain

import com.arkivanov.mvikotlin.core.store.Store
import java.time.Duration
import java.time.Instant
import ru.dalvoza.auth.domain.NewAuthStore.Intent
import ru.dalvoza.auth.domain.NewAuthStore.Label
import ru.dalvoza.auth.domain.NewAuthStore.State
import ru.dalvoza.auth.presentation.CodeError
import ru.dalvoza.auth.router.ResultState
import ru.dalvoza.domain.auth.NextTryMethod
import ru.dalvoza.domain.auth.OauthMethodType
import ru.dalvoza.domain.auth.PhoneNumber
import ru.dalvoza.domain.auth.ShortCompany

/**
 * Sign-in by phone: the user enters the number (and, if offered, picks a company), a code is
 * sent by SMS or by a call, and the entered code is confirmed.
 */
interface NewAuthStore : Store<Intent, State, Label> {

    sealed interface Intent {
        data class ChangeRegionCode(val regionCode: String) : Intent
        data class SetPickedValue(val company: ShortCompany?) : Intent
        data object Retry : Intent
        data class ChangePhoneNumber(val phoneNumber: PhoneNumber) : Intent
        data object SubmitPhoneNumber : Intent
        data class ChangeCode(val code: String) : Intent
        data object SubmitCode : Intent
        data object RequestCall : Intent
        data object RequestSms : Intent
        data object Back : Intent
    }

    sealed interface State {
        /** Loading what the phone form needs; [previous] stays drawn meanwhile. */
        data class Initializing(val previous: State?) : State

        /** The phone number is being sent to get a code. */
        data class Submitting(val previous: State) : State

        /** The entered code is being confirmed. */
        data class Verifying(val previous: State) : State

        /** A new code is being asked for. */
        data class Resending(val previous: State) : State

        data class Failure(val error: Throwable) : State

        data class PhoneEntry(
            val phoneNumber: PhoneNumber,
            val whatsappPhoneNumber: PhoneNumber,
            val nextTryMethod: NextTryMethod?,
            val issuings: List<ShortCompany>,
            val selection: ShortCompany?,
            /** The OAuth ways in that the chosen company's settings offer (`oauth_methods`). */
            val providers: List<OauthMethodType> = emptyList(),
        ) : State

        /** The code is the last digits of the number that calls the user. */
        data class DigitsCodeEntry(
            override val phoneNumber: PhoneNumber,
            override val code: String,
            override val codeLength: Int,
            override val nextTryAt: Instant,
            override val nextTryDelay: Duration,
            override val resendState: CodeError?,
            override val nextTryMethod: NextTryMethod?,
        ) : CodeEntry

        /** The code comes in an SMS. */
        data class SmsCodeEntry(
            override val phoneNumber: PhoneNumber,
            override val code: String,
            override val codeLength: Int,
            override val nextTryAt: Instant,
            override val nextTryDelay: Duration,
            override val resendState: CodeError?,
            override val nextTryMethod: NextTryMethod?,
        ) : CodeEntry

        sealed interface CodeEntry : State {
            val phoneNumber: PhoneNumber
            val code: String
            val codeLength: Int
            val nextTryAt: Instant
            val nextTryDelay: Duration
            val resendState: CodeError?
            val nextTryMethod: NextTryMethod?
        }
    }

    sealed interface Label {
        /** Sign-in ended: the screen closes with [result]. */
        data class ShowResult(val result: ResultState) : Label
    }
}
