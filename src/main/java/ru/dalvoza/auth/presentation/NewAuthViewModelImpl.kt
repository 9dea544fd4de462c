/*
 * Adapts an MVIKotlin sign-in store to a screen. User actions become store intents, and each store
 * state is mapped to an AuthScreenState that carries the callbacks the UI calls. The store lives
 * in the component's instance keeper. Its labels are collected between lifecycle create and
 * destroy, and ShowResult labels are passed on as Finish events. Navigation actions such as Yandex
 * sign-in, region selection, WhatsApp, server or channel choice and terms skip the store and go
 * straight to the events flow. launchYandexAuth starts the external sign-in, and its outcome comes
 * back through onAuthResult.
 */
package ru.dalvoza.auth.presentation

import choice.ChannelChoice
import choice.ServerChoice
import androidx.activity.result.ActivityResultLauncher
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.google.i18n.phonenumbers.Phonenumber
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthResult
import componentcontext.ComponentContext
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import extensions.asValue
import ru.dalvoza.auth.router.ResultState
import ru.dalvoza.auth.domain.NewAuthStore
import ru.dalvoza.auth.domain.NewAuthStoreFactory
import ru.dalvoza.core.rx.RxDispatchers
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.domain.auth.NextTryMethod
import ru.dalvoza.domain.auth.PhoneNumber

/**
 * locked turns off phone editing in the phone form, initialValue is handed to that form unchanged,
 * and hideSkipButton is inverted into showSkipButton.
 */
public class NewAuthViewModelImpl(
    private val storeFactory: NewAuthStoreFactory.Factory,
    dispatchers: RxDispatchers,
    componentContext: ComponentContext,
    private val authType: AuthType,
    private val locked: Boolean,
    private val initialValue: String?,
    private val hideSkipButton: Boolean = true,
) : NewAuthViewModel, ComponentContext by componentContext {

    /**
     * getStore runs the factory lambda only when this instance keeper has no store yet, so
     * repeated lookups for the same keeper share one store instance.
     */
    private val store = componentContext.instanceKeeper.getStore {
        storeFactory.create(authType).create()
    }

    /**
     * Nothing is replayed, so events emitted while no one collects are lost. While a collector is
     * active, one event can wait in the extra buffer, and tryEmit returns false once that slot is
     * taken.
     */
    private val outputs = MutableSharedFlow<NewAuthViewModel.Event>(extraBufferCapacity = 1)

    override val events: Flow<NewAuthViewModel.Event>
        get() = outputs

    init {
        // The binding starts on create and stops on destroy, and labels are collected on the IO
        // dispatcher. Every label other than ShowResult is ignored here.
        bind(componentContext.lifecycle, BinderLifecycleMode.CREATE_DESTROY, dispatchers.ioDispatcher) {
            store.labels bindTo { label ->
                if (label is NewAuthStore.Label.ShowResult) {
                    outputs.tryEmit(
                        NewAuthViewModel.Event.Finish(label.result),
                    )
                }
            }
        }
    }

    /**
     * map runs toScreenState on every new store state. The callbacks are therefore rebuilt each
     * time and capture the values of that particular state.
     */
    override val screenStates: Value<AuthScreenState> = store.asValue().map(::toScreenState)

    /**
     * Uses default login options. The activity result is expected to be routed back into
     * onAuthResult.
     */
    override suspend fun launchYandexAuth(launcher: ActivityResultLauncher<YandexAuthLoginOptions>): Unit =
        launcher.launch(YandexAuthLoginOptions())

    override fun onRegionCodeChanged(regionCode: String) {
        store.accept(NewAuthStore.Intent.ChangeRegionCode(regionCode))
    }

    /**
     * This only queues the Back intent for the store to handle. Nothing in it actually suspends.
     */
    override suspend fun onBack() {
        store.accept(NewAuthStore.Intent.Back)
    }

    /**
     * Success and Failure both end the flow with a Finish event directly, without going through
     * the store.
     */
    override fun onAuthResult(result: YandexAuthResult) {
        // Only a failed Yandex sign-in is shown; a cancelled one leaves the phone form as it is.
        when (result) {
            is YandexAuthResult.Cancelled -> {}
            is YandexAuthResult.Failure -> outputs.tryEmit(NewAuthViewModel.Event.Finish(ResultState.ResultError))
            is YandexAuthResult.Success -> outputs.tryEmit(NewAuthViewModel.Event.Finish(ResultState.ResultSuccess))
        }
    }

    /**
     * Given to the error screen, so a Failure state can be retried from the UI.
     */
    private fun onRetryClick() {
        store.accept(NewAuthStore.Intent.Retry)
    }

    /**
     * Passed as the phone form's change callback, so every edit goes into the store as a new phone
     * number.
     */
    private fun onPhoneNumberChanged(phoneNumber: PhoneNumber) {
        store.accept(NewAuthStore.Intent.ChangePhoneNumber(phoneNumber))
    }

    /**
     * Submitting, Verifying and Resending wrap the mapping of their previous state in Loading, so
     * the UI can keep the earlier form under a progress indicator. The recursion goes as deep as
     * the chain of previous states. Initializing may have no previous state, which gives
     * Loading(null).
     */
    private fun toScreenState(state: NewAuthStore.State): AuthScreenState = when (state) {
        is NewAuthStore.State.Submitting -> AuthScreenState.Loading(
            toScreenState(
                state.previous,
            ),
        )
        is NewAuthStore.State.Verifying -> AuthScreenState.Loading(
            toScreenState(
                state.previous,
            ),
        )
        is NewAuthStore.State.Resending -> AuthScreenState.Loading(
            toScreenState(
                state.previous,
            ),
        )
        is NewAuthStore.State.Initializing -> AuthScreenState.Loading(
            state.previous?.let { toScreenState(it) },
        )
        is NewAuthStore.State.Failure -> AuthScreenState.Error(
            error = state.error,
            onRetryClick = ::onRetryClick,
        )
        is NewAuthStore.State.PhoneEntry -> AuthScreenState.PhoneInput(
            phoneNumber = state.phoneNumber,
            whatsappPhoneNumber = state.whatsappPhoneNumber,
            phoneNumberChangeEnabled = !locked,
            nextTryMethod = state.nextTryMethod,
            onPhoneNumberChange = ::onPhoneNumberChanged,
            initialValue = initialValue,
            issuings = state.issuings.toPersistentList(),
            hasSelection = state.selection != null,
            stubState = when {
                // Example: with no selection and two issuings the result is Both. With a selection
                // made, or with an empty issuings list, it is Phone.
                state.selection != null || state.issuings.isEmpty() -> AuthAvailability.Phone
                else -> AuthAvailability.Both
            },
            onSubmit = { store.accept(NewAuthStore.Intent.SubmitPhoneNumber) },
            onSubmitRequestWhatsapp = {
                outputs.tryEmit(NewAuthViewModel.Event.RequestWhatsapp(state.whatsappPhoneNumber.fullNumber))
            },
            onChooseServer = { outputs.tryEmit(NewAuthViewModel.Event.Choose(ServerChoice)) },
            onChooseChannel = { outputs.tryEmit(NewAuthViewModel.Event.Choose(ChannelChoice)) },
            onSelectRegion = { outputs.tryEmit(NewAuthViewModel.Event.SelectRegion(state.phoneNumber.regionName)) },
            providers = state.providers,
            onYandexClick = { outputs.tryEmit(NewAuthViewModel.Event.YandexAuth) },
            showSkipButton = !hideSkipButton,
            onIssuingPickerClick = {
                outputs.tryEmit(NewAuthViewModel.Event.Finish(ResultState.ResultIdle))
            },
            onTosAndPrivacyClick = {
                outputs.tryEmit(NewAuthViewModel.Event.OpenTosAndPrivacy)
            },
            onInviteFriendsClick = {
                outputs.tryEmit(NewAuthViewModel.Event.OpenInviteFriends)
            },
        )
        is NewAuthStore.State.DigitsCodeEntry -> AuthScreenState.CodeInput(
            codeType = CodeType.PHONE_NUMBER_DIGITS,
            phoneNumber = state.phoneNumber,
            formattedPhoneNumber = PhoneNumberUtil.getInstance().format(
                Phonenumber.PhoneNumber().apply {
                    // Builds a libphonenumber object from the store's country code and digit
                    // string for international formatting. Digits that do not parse as a Long,
                    // such as an empty string or text with separators, become -1 as the national
                    // number.
                    setCountryCode(state.phoneNumber.countryCode)
                    setNationalNumber(state.phoneNumber.digits.toLongOrNull() ?: -1L)
                },
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL,
            ),
            code = state.code,
            codeLength = state.codeLength,
            onCodeChange = { store.accept(NewAuthStore.Intent.ChangeCode(it)) },
            nextTryAt = state.nextTryAt,
            nextTryDelay = state.nextTryDelay,
            resendState = state.resendState,
            nextTryMethod = state.nextTryMethod,
            onSubmit = {
                store.accept(NewAuthStore.Intent.SubmitCode)
            },
            onRequestCall = {
                when (state.nextTryMethod) {
                    // Call maps to RequestCall. Sms, Default and a missing method all map to
                    // RequestSms.
                    NextTryMethod.Call -> store.accept(NewAuthStore.Intent.RequestCall)
                    NextTryMethod.Sms -> store.accept(NewAuthStore.Intent.RequestSms)
                    NextTryMethod.Default, null -> store.accept(NewAuthStore.Intent.RequestSms)
                }
            },
            onBackClick = {
                store.accept(NewAuthStore.Intent.Back)
            },
        )
        is NewAuthStore.State.SmsCodeEntry -> AuthScreenState.CodeInput(
            codeType = CodeType.SMS,
            phoneNumber = state.phoneNumber,
            formattedPhoneNumber = PhoneNumberUtil.getInstance().format(
                Phonenumber.PhoneNumber().apply {
                    // The SMS code branch repeats the digits branch line for line. Only codeType
                    // differs, so any change to one branch has to be mirrored in the other.
                    setCountryCode(state.phoneNumber.countryCode)
                    setNationalNumber(state.phoneNumber.digits.toLongOrNull() ?: -1L)
                },
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL,
            ),
            code = state.code,
            codeLength = state.codeLength,
            onCodeChange = { store.accept(NewAuthStore.Intent.ChangeCode(it)) },
            nextTryAt = state.nextTryAt,
            nextTryDelay = state.nextTryDelay,
            resendState = state.resendState,
            nextTryMethod = state.nextTryMethod,
            onSubmit = {
                store.accept(NewAuthStore.Intent.SubmitCode)
            },
            onRequestCall = {
                when (state.nextTryMethod) {
                    // Same mapping as in the digits branch: only Call asks for a call, and every
                    // other case asks for an SMS.
                    NextTryMethod.Call -> store.accept(NewAuthStore.Intent.RequestCall)
                    NextTryMethod.Sms -> store.accept(NewAuthStore.Intent.RequestSms)
                    NextTryMethod.Default, null -> store.accept(NewAuthStore.Intent.RequestSms)
                }
            },
            onBackClick = {
                store.accept(NewAuthStore.Intent.Back)
            },
        )
    }

    /**
     * Builds the view model per screen. The screens hand in their title (the phone form does not
     * show it) and whether the form offers going on without signing in; the phone number stays
     * editable and starts empty.
     */
    public class Factory(
        private val storeFactory: NewAuthStoreFactory.Factory,
        private val dispatchers: RxDispatchers,
    ) : NewAuthViewModel.Factory {
        /**
         * Each call builds a new view model. Its store is still shared through the given
         * component's instance keeper, so two view models on the same context get the same store.
         */
        override fun create(
            componentContext: ComponentContext,
            customTitle: String?,
            authType: AuthType,
            hideSkipButton: Boolean,
        ): NewAuthViewModelImpl =
            NewAuthViewModelImpl(storeFactory, dispatchers, componentContext, authType, false, null, hideSkipButton)
    }
}
