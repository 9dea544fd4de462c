/*
 * Builds the MVIKotlin store behind phone sign-in. The bootstrapper's `Init` makes the executor
 * load companies (staff only) and OAuth providers into a `PhoneEntry`. Intents then go through
 * `ExecutorImpl`, which dispatches `Msg`s that `ReducerImpl` folds into the next `State`, and
 * publishes `ShowResult` when the flow ends. Each slow step first dispatches a wrapper state
 * holding the form to draw under the loader, then dispatches its outcome from a coroutine in the
 * executor's scope. The executor remembers the last phone form so `Back` and reloads return to it.
 */
package ru.dalvoza.auth.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import ru.dalvoza.auth.domain.NewAuthStore.Intent
import ru.dalvoza.auth.domain.NewAuthStore.Label
import ru.dalvoza.auth.domain.NewAuthStore.State
import ru.dalvoza.auth.presentation.CodeError
import ru.dalvoza.auth.router.ResultState
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.auth.AuthCodeInfo
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.domain.auth.ConfirmAuthCodeUseCase
import ru.dalvoza.domain.auth.NextTryMethod
import ru.dalvoza.domain.auth.PhoneNumber
import ru.dalvoza.domain.auth.ShortCompany

/**
 * Builds the [NewAuthStore] of one auth screen: it loads the companies the user may sign in to,
 * asks the back end for a code for the entered number ([AuthDataSource.requestCode]) and confirms
 * the entered code ([ConfirmAuthCodeUseCase]); a confirmed code ends with [ResultState.ResultSuccess].
 */
class NewAuthStoreFactory(
    private val storeFactory: StoreFactory,
    private val authDataSource: AuthDataSource,
    private val confirmAuthCode: ConfirmAuthCodeUseCase,
    private val authType: AuthType,
) {

    /** Makes the store factory of one auth type. */
    fun interface Factory {
        /**
         * `authType` decides whether companies and providers are loaded and is passed on to code
         * confirmation, so each type gets its own factory.
         */
        fun create(authType: AuthType): NewAuthStoreFactory
    }

    /**
     * Each call makes a new store with a fresh executor, so the remembered phone form is never
     * shared between stores.
     */
    fun create(): NewAuthStore =
        object : NewAuthStore, Store<Intent, State, Label> by storeFactory.create(
            name = "NewAuthStore",
            initialState = State.Initializing(previous = null),
            bootstrapper = SimpleBootstrapper(Action.Init),
            executorFactory = ::ExecutorImpl,
            reducer = ReducerImpl,
        ) {}

    private sealed interface Action {
        data object Init : Action
    }

    /**
     * `NewState` replaces the whole state. The other three edit one field only while the matching
     * form is shown, and otherwise leave the state as it is, so an edit arriving under a loader is
     * dropped.
     */
    private sealed interface Msg {
        data class NewState(val state: State) : Msg
        data class PhoneChanged(val phoneNumber: PhoneNumber) : Msg
        data class CompanyPicked(val company: ShortCompany?) : Msg
        data class CodeChanged(val code: String) : Msg
    }

    private object ReducerImpl : Reducer<State, Msg> {
        /**
         * `PhoneChanged` writes the same number to both `phoneNumber` and `whatsappPhoneNumber`,
         * so the two stay equal.
         */
        override fun State.reduce(msg: Msg): State = when (msg) {
            is Msg.NewState -> msg.state
            is Msg.PhoneChanged ->
                if (this is State.PhoneEntry) copy(phoneNumber = msg.phoneNumber, whatsappPhoneNumber = msg.phoneNumber) else this
            is Msg.CompanyPicked -> if (this is State.PhoneEntry) copy(selection = msg.company) else this
            is Msg.CodeChanged -> when (this) {
                // A changed code clears the error of the previous one.
                is State.DigitsCodeEntry -> copy(code = msg.code, resendState = null)
                is State.SmsCodeEntry -> copy(code = msg.code, resendState = null)
                else -> this
            }
        }
    }

    /**
     * An inner class, so it can read the factory's `authType`, data sources and
     * `defaultPhoneEntry`.
     */
    private inner class ExecutorImpl : CoroutineExecutor<Intent, Action, State, Msg, Label>() {

        /** The phone form as last shown, to go back to from the code form or after a failure. */
        private var phoneEntry: State.PhoneEntry? = null

        override fun executeAction(action: Action) {
            when (action) {
                Action.Init -> loadPhoneEntry()
            }
        }

        /**
         * The state is read once; an intent whose guard fails, such as `SubmitCode` outside a code
         * form, does nothing.
         */
        override fun executeIntent(intent: Intent) {
            val state = state()
            when (intent) {
                is Intent.ChangeRegionCode -> if (state is State.PhoneEntry) {
                    val util = PhoneNumberUtil.getInstance()
                    val countryCode = util.getCountryCodeForRegion(intent.regionCode)
                    // The region's own number length and mask, from its example mobile number (fixed-line where it has none).
                    val example = util.getExampleNumberForType(intent.regionCode, PhoneNumberUtil.PhoneNumberType.MOBILE)
                        ?: util.getExampleNumber(intent.regionCode)
                    // If the example formats as "+7 912 345-67-89", the text after the first space
                    // becomes "000 000-00-00". The digits are cleared because the old ones may not
                    // fit the new region's length.
                    val mask = util.format(example, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL).substringAfter(' ').replace(Regex("\\d"), "0")
                    dispatch(
                        Msg.PhoneChanged(
                            state.phoneNumber.copy(
                                regionName = intent.regionCode, countryCode = countryCode, digits = "",
                                maxLength = util.getNationalSignificantNumber(example).length, placeholder = mask,
                            )
                        )
                    )
                }
                is Intent.SetPickedValue -> dispatch(Msg.CompanyPicked(intent.company))
                // A reload keeps the remembered form, so the typed number and picked company
                // survive a retry after `Failure`.
                Intent.Retry -> loadPhoneEntry()
                is Intent.ChangePhoneNumber -> dispatch(Msg.PhoneChanged(intent.phoneNumber))
                Intent.SubmitPhoneNumber -> if (state is State.PhoneEntry) submitPhone(state)
                is Intent.ChangeCode -> dispatch(Msg.CodeChanged(intent.code))
                Intent.SubmitCode -> if (state is State.CodeEntry) submitCode(state)
                Intent.RequestCall -> if (state is State.CodeEntry) resend(state, NextTryMethod.Call)
                Intent.RequestSms -> if (state is State.CodeEntry) resend(state, NextTryMethod.Sms)
                // From a code form, `Back` returns to the saved phone form, or to a default form
                // with no companies if none was saved. From any other state, loaders included, the
                // screen closes with `ResultIdle`.
                Intent.Back -> when (state) {
                    is State.CodeEntry -> dispatch(Msg.NewState(phoneEntry ?: defaultPhoneEntry(emptyList())))
                    else -> publish(Label.ShowResult(ResultState.ResultIdle))
                }
            }
        }

        private fun loadPhoneEntry() {
            // The loader shows the remembered form beneath it, which is null on the first load.
            dispatch(Msg.NewState(State.Initializing(previous = phoneEntry)))
            scope.launch {
                // Customers pick no company; for staff the list may be empty as well.
                val companies = if (authType == AuthType.CUSTOMER) {
                    emptyList()
                } else {
                    // A failed company load replaces the state with `Failure` and stops; `Retry`
                    // runs this again.
                    when (val result = authDataSource.getCompanies()) {
                        is Result2.Success -> result.data
                        is Result2.Error -> {
                            dispatch(Msg.NewState(State.Failure(result.throwable)))
                            return@launch
                        }
                    }
                }
                // The chosen company's OAuth providers (GET /api/companies/{id}/); none without a company or its settings.
                val providers = if (authType == AuthType.CUSTOMER) emptyList() else
                    runCatching { authDataSource.getUserSingle().await().settings.oAuthMethods }.getOrDefault(emptyList())
                // Only the companies and providers are replaced, so a reload keeps the number and
                // selection already entered.
                val entry = (phoneEntry?.copy(issuings = companies) ?: defaultPhoneEntry(companies)).copy(providers = providers)
                phoneEntry = entry
                dispatch(Msg.NewState(entry))
            }
        }

        private fun submitPhone(entry: State.PhoneEntry) {
            // Saved before the request so `Back` from the code form, or `Retry` after a failure,
            // shows this number again.
            phoneEntry = entry
            dispatch(Msg.NewState(State.Submitting(previous = entry)))
            scope.launch {
                // A picked company is set before the code is asked for; if setting it fails, no
                // code is requested.
                entry.selection?.let { company ->
                    runCatching { authDataSource.setCompany(company.companyId, false).await() }
                        .onFailure { error ->
                            dispatch(Msg.NewState(State.Failure(error)))
                            return@launch
                        }
                }
                // The code is requested by the method stored in the form, which is null in a
                // default form.
                when (val result = authDataSource.requestCode(entry.phoneNumber.fullNumber, entry.nextTryMethod)) {
                    is Result2.Success -> dispatch(Msg.NewState(codeEntry(entry.phoneNumber, result.data)))
                    is Result2.Error -> dispatch(Msg.NewState(State.Failure(result.throwable)))
                }
            }
        }

        private fun resend(entry: State.CodeEntry, method: NextTryMethod) {
            // On error, the code form comes back with `CodeError.Unknown` carrying the message
            // (empty if there is none), not `Failure`, so the user stays on it. On success, a
            // fresh form with an empty code replaces it.
            dispatch(Msg.NewState(State.Resending(previous = entry)))
            scope.launch {
                when (val result = authDataSource.requestCode(entry.phoneNumber.fullNumber, method)) {
                    is Result2.Success -> dispatch(Msg.NewState(codeEntry(entry.phoneNumber, result.data)))
                    is Result2.Error -> dispatch(
                        Msg.NewState(entry.withError(CodeError.Unknown(result.throwable.message.orEmpty())))
                    )
                }
            }
        }

        private fun submitCode(entry: State.CodeEntry) {
            val code = entry.code.toIntOrNull()
            // The code must parse as an `Int` and have exactly `codeLength` characters. With
            // `codeLength` 4, "1234" passes, "12a4" fails parsing, and "123" fails the length
            // check; a failure sets `InvalidCode` without calling the server.
            if (code == null || entry.code.length != entry.codeLength) {
                dispatch(Msg.NewState(entry.withError(CodeError.InvalidCode)))
                return
            }
            dispatch(Msg.NewState(State.Verifying(previous = entry)))
            scope.launch {
                // The method follows the form type: the digits form confirms by `Call`, the SMS
                // form by `Sms`.
                val method = when (entry) {
                    is State.DigitsCodeEntry -> NextTryMethod.Call
                    is State.SmsCodeEntry -> NextTryMethod.Sms
                }
                try {
                    confirmAuthCode.confirm(entry.phoneNumber.fullNumber, code, method, null, authType).await()
                    // On success, the code form replaces the `Verifying` loader before
                    // `ResultSuccess` is published. Any exception instead puts the form back with
                    // `Unknown` carrying its message.
                    dispatch(Msg.NewState(entry))
                    publish(Label.ShowResult(ResultState.ResultSuccess))
                } catch (error: Exception) {
                    dispatch(Msg.NewState(entry.withError(CodeError.Unknown(error.message.orEmpty()))))
                }
            }
        }

        private fun codeEntry(phoneNumber: PhoneNumber, info: AuthCodeInfo): State.CodeEntry {
            // The countdown starts now, when the code info arrives. A negative `nextTry` is
            // clamped to zero (-5 gives 0 s, 60 gives 60 s); `currentMethod` `Call` gives the
            // digits form, and any other value gives the SMS form.
            val nextTryAt = Instant.now()
            val nextTryDelay = Duration.ofSeconds(info.nextTry.coerceAtLeast(0))
            return when (info.currentMethod) {
                NextTryMethod.Call -> State.DigitsCodeEntry(
                    phoneNumber, "", info.codeLength, nextTryAt, nextTryDelay, null, info.nextTryMethod,
                )
                else -> State.SmsCodeEntry(
                    phoneNumber, "", info.codeLength, nextTryAt, nextTryDelay, null, info.nextTryMethod,
                )
            }
        }
    }

    /**
     * The default form uses the `RU` region, its country code from libphonenumber, no digits, a
     * 10-digit length and a fixed mask, with no method, no selection and no providers.
     */
    private fun defaultPhoneEntry(companies: List<ShortCompany>): State.PhoneEntry {
        val phone = PhoneNumber(
            regionName = DEFAULT_REGION,
            countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(DEFAULT_REGION),
            digits = "",
            maxLength = NATIONAL_NUMBER_LENGTH,
            placeholder = PHONE_PLACEHOLDER,
        )
        return State.PhoneEntry(
            phoneNumber = phone,
            whatsappPhoneNumber = phone,
            nextTryMethod = null,
            issuings = companies,
            selection = null,
        )
    }

    private companion object {
        const val DEFAULT_REGION = "RU"
        const val NATIONAL_NUMBER_LENGTH = 10
        const val PHONE_PLACEHOLDER = "(000) 000-00-00"

        /**
         * Keeps the form's subtype, so a digits form stays a digits form. `copy` is called per
         * subtype because the sealed interface itself has none.
         */
        fun State.CodeEntry.withError(error: CodeError): State.CodeEntry = when (this) {
            is State.DigitsCodeEntry -> copy(resendState = error)
            is State.SmsCodeEntry -> copy(resendState = error)
        }
    }
}
