/*
 * Runs the screen flow for sharing a referral link by SMS as an MVIKotlin store: load the last
 * used phone number, let the user edit it and pick a region, then share. Control runs from intents
 * and the bootstrap action through ExecutorImpl, which calls the use cases over RxJava and turns
 * results into Message values; Reducer alone maps each Message to the next Store.State. If sharing
 * is rejected for the phone field, the executor requests an auth code and moves to Registration.
 * Once the full code is confirmed, the share is retried for the same phone. Every started request
 * first dispatches Started, so the state shows Loading until its result arrives.
 */
package ru.dalvoza.presentation.referral.sms

import app.share.GetLastPhoneNumberUseCase
import app.share.ReferralInfoUseCase
import app.share.ShareReferralDescription
import app.share.ShareTextUseCase
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import rx.plusAssign
import ru.dalvoza.WebPageSource
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.Result2 as RequestResult
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.domain.auth.ConfirmCustomerAuthCode
import ru.dalvoza.domain.auth.NextTryMethod
import ru.dalvoza.domain.auth.PhoneNumber
import ru.dalvoza.domain.auth.RequestAuthCode
import ru.dalvoza.domain.referral.ReferralLinkResourceType
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

/**
 * Holds the collaborators shared by create() and by each ExecutorImpl instance; linkSource decides
 * what kind of referral description is shared.
 */
class ReferralSharingSmsStoreFactory(
    private val storeFactory: StoreFactory,
    private val schedulers: SchedulerProvider,
    private val shareReferralLink: ShareTextUseCase,
    private val getLastPhoneNumber: GetLastPhoneNumberUseCase,
    private val saveLastPhoneNumber: ReferralInfoUseCase,
    private val requestAuthCode: RequestAuthCode,
    private val confirmCustomerAuthCode: ConfirmCustomerAuthCode,
    private val linkSource: WebPageSource
) {

    /**
     * The returned object implements the screen's Store type and delegates all MVIKotlin Store
     * behaviour to the store built here, so callers get one object that serves both. Because
     * initialState is Loading, the Init action from the bootstrapper always takes the Loading
     * branch of executeAction.
     */
    fun create(): Store =
        object : Store, com.arkivanov.mvikotlin.core.store.Store<Store.Intent2, Store.State, Store.Label> by storeFactory.create(
            name = "ReferralSharingSmsStore",
            initialState = Store.State.Loading,
            bootstrapper = SimpleBootstrapper(Action.Init),
            executorFactory = this@ReferralSharingSmsStoreFactory::ExecutorImpl,
            reducer = Reducer
        ) {}

    /**
     * Internal results from ExecutorImpl to Reducer; each case maps to exactly one reducer branch.
     */
    sealed interface Message {
        data object Started : Message

        data object Done : Message
        data object NoPhoneNumbers : Message

        /**
         * error is carried into Ready so the screen can show why it came back there, for example a
         * failed code request.
         */
        data class LastPhoneNumberLoaded(val lastPhoneNumber: String, val error: Throwable) : Message

        data class PhoneNumberChanged(val phoneNumber: String) : Message

        data class CodeChanged(val code: String) : Message

        data class TimerTick(val seconds: Long) : Message

        data class ErrorOccurred(val err: Throwable) : Message

        /**
         * Always produces the Registration state: it is sent both right after a code was sent and
         * after a confirmation failed; the default empty otpCode clears what was typed.
         */
        data class CodeCheckFailed(
            val phone: String,
            val otpCount: Int,
            val error: Throwable,
            val repeatAuthCodeSeconds: Long,
            val otpCode: String = "",
        ) : Message

        /**
         * Lets the executor replace the whole state at once, as RegionSelected does.
         */
        data class StateChanged(val newState: Store.State) : Message
    }

    sealed interface Action {
        data object Init : Action
    }

    /**
     * Inner so it can reach the factory's use cases and linkSource; each Rx subscription is added
     * to the executor's disposables.
     */
    inner class ExecutorImpl : RxjavaExecutor<Store.Intent2, Action, Store.State, Message, Store.Label>() {
        override fun executeIntent(intent: Store.Intent2, getState: () -> Store.State) {
            super.executeIntent(intent, getState)
            when (intent) {
                is Store.Intent2.BackPressed -> publish(Store.Label.Dismissed)
                is Store.Intent2.RetryClicked -> getLastPhoneNumber(Throwable(""))
                is Store.Intent2.PhoneChanged -> {
                    // Phone edits are ignored in any state but Ready.
                    when (val state = getState()) {
                        is Store.State.Ready ->
                            dispatch(Message.PhoneNumberChanged(intent.phone))
                        else ->
                            Unit
                    }
                }
                is Store.Intent2.Dismissed -> {
                    // In Ready, a Dismissed intent publishes SelectRegion with the current region,
                    // so region selection starts from what is shown now.
                    when (val state = getState()) {
                        is Store.State.Ready ->
                            publish(Store.Label.SelectRegion(state.phoneNumber.regionName))
                        else ->
                            Unit
                    }
                }
                is Store.Intent2.RegionSelected -> {
                    // Region changes apply only in Ready; the phone format is rebuilt from
                    // PhoneNumberUtil data for the chosen region.
                    when (val state = getState()) {
                        is Store.State.Ready -> {
                            val region = intent.region
                            val phoneUtil = PhoneNumberUtil.getInstance()
                            val code = phoneUtil.getCountryCodeForRegion(region)
                            // nationalNumber is a Long, so example holds only digits; for instance
                            // an example national number 201234567 gives placeholder "201234567"
                            // and maxLength 9.
                            val example = phoneUtil.getExampleNumber(region)?.nationalNumber.toString()
                            val ex = example.replace("\\s+".toRegex(), "").length
                            val phone = PhoneNumber(
                                digits = "",
                                countryCode = code,
                                regionName = region,
                                maxLength = ex,
                                placeholder = example
                            )

                            // digits are reset to empty, since a number typed for the old region
                            // may not fit the new format.
                            val newState = state.copy(phoneNumber = phone)

                            dispatch(Message.StateChanged(newState))
                        }
                        else ->
                            Unit
                    }
                }
                is Store.Intent2.Share -> shareReferralLink(intent.phone)
                is Store.Intent2.Registration -> Unit
                is Store.Intent2.RequestCode -> requestCode(intent.phone)
                is Store.Intent2.PinCodeChanged -> {
                    // state is read once here, so the confirm callbacks use the phone, otpCount
                    // and repeatAuthCodeSeconds of this moment, not later updates.
                    when (val state = getState()) {
                        is Store.State.Registration -> {
                            val code = intent.code
                            dispatch(Message.CodeChanged(code))
                            // The code is checked as soon as all of its digits are entered
                            if (code.length == state.otpCount) {
                                // On success the flow goes straight to sharing for the confirmed
                                // phone; on failure CodeCheckFailed rebuilds Registration with an
                                // empty code and the same timer value.
                                disposables += confirmCustomerAuthCode.invoke(
                                    phone = state.phone,
                                    code = code.toInt(),
                                    authMethod = NextTryMethod.Default,
                                    deliveryInfo = null
                                )
                                    .observeOn(schedulers.getMainScheduler())
                                    .doOnSubscribe { dispatch(Message.Started) }
                                    .subscribeBy(
                                        onError = {
                                            dispatch(
                                                Message.CodeCheckFailed(
                                                    state.phone,
                                                    state.otpCount,
                                                    it,
                                                    state.repeatAuthCodeSeconds
                                                )
                                            )
                                        },
                                        onSuccess = {
                                            shareReferralLink(state.phone)
                                        }
                                    )
                            }
                        }
                        else -> Unit
                    }
                }
                is Store.Intent2.AuthCodeTimerChanged -> {
                    when (val state = getState()) {
                        is Store.State.Registration -> {
                            // The reducer stores one less than the reported value, for example 60
                            // becomes 59.
                            dispatch(Message.TimerTick(intent.seconds - 1))
                        }
                        else -> Unit
                    }
                }
            }
        }

        override fun executeAction(action: Action, getState: () -> Store.State) {
            super.executeAction(action, getState)
            when (action) {
                is Action.Init -> {
                    // Restores the work each state needs at startup: Loading loads the number,
                    // Registration sends a new code and tells the view side, Error is
                    // re-dispatched.
                    when (val state = getState()) {
                        is Store.State.Error -> dispatch(Message.ErrorOccurred(state.err))
                        is Store.State.Loading -> getLastPhoneNumber(Throwable(""))
                        Store.State.Empty -> Unit
                        is Store.State.Ready -> Unit
                        is Store.State.Registration -> requestCode(state.phone).also { publish(Store.Label.Registration(state.phone)) }
                        Store.State.Idle -> Unit
                    }
                }
            }
        }

        /**
         * The passed error is forwarded unchanged into Ready; if loading fails, Ready gets an
         * empty last number rather than an Error state.
         */
        private fun getLastPhoneNumber(error: Throwable) {
            disposables += getLastPhoneNumber
                .execute(NoParams)
                .observeOn(schedulers.getMainScheduler())
                .doOnSubscribe { dispatch(Message.Started) }
                .subscribeBy(
                    onError = { dispatch(Message.LastPhoneNumberLoaded("", error)) },
                    onSuccess = { dispatch(Message.LastPhoneNumberLoaded(it, error)) }
                )
        }

        /**
         * rxSingle runs the suspend requestAuthCode as a Single; failure can come as an Rx error
         * or as a RequestResult.Error value, and both are handled the same way.
         */
        fun requestCode(phone: String) {
            disposables += rxSingle(Dispatchers.IO) {
                requestAuthCode(phone, AuthType.CUSTOMER)
            }
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .doOnSubscribe { dispatch(Message.Started) }
                .subscribe { result, error ->
                    if (error != null || result is RequestResult.Error) {
                        // Failure returns to Ready by reloading the last number, carrying the
                        // request error into the state.
                        getLastPhoneNumber(error ?: (result as RequestResult.Error).throwable)
                    } else {
                        // The phone is saved separately from the screen update; its outcome is not
                        // waited for and does not change the state.
                        disposables += saveLastPhoneNumber(ReferralInfoUseCase.Params(phone))
                            .observeOn(schedulers.getMainScheduler())
                            .subscribe()

                        // Success moves to Registration with a fixed code length of 4;
                        // repeatAuthCodeSeconds comes from nextTry, or 0 when the result has no
                        // data.
                        dispatch(
                            Message.CodeCheckFailed(
                                phone = phone,
                                otpCount = 4,
                                error = Throwable(""),
                                repeatAuthCodeSeconds = (result as? RequestResult.Success)?.data?.nextTry ?: 0L
                            )
                        )
                    }
                }
        }

        /**
         * Only a BackendSource supplies a link description; for PrefetchedSource referralLink is
         * null and the employee link is shared.
         */
        fun shareReferralLink(phone: String) {
            val referralLink = when (linkSource) {
                is WebPageSource.BackendSource -> linkSource
                is WebPageSource.PrefetchedSource -> null
            }?.description
            disposables += shareReferralLink
                .loadDescription(
                    params = ShareTextUseCase.Params(
                        description = when (val type = referralLink?.resourceType) {
                            // A null type means no description, so the employee referral link is
                            // shared with just the phone.
                            null,
                            ReferralLinkResourceType.EMPLOYEE_REFERRAL_LINK -> ShareReferralDescription(ReferralLinkResourceType.EMPLOYEE_REFERRAL_LINK, phone)
                            // The !! holds because type is only non-null when referralLink itself
                            // is non-null.
                            ReferralLinkResourceType.PAYMENT -> ShareReferralDescription(ReferralLinkResourceType.PAYMENT, phone, text = referralLink!!.text)
                            else -> ShareReferralDescription(type, phone, referralLink!!.text, referralLink.queryParameters, referralLink.resourceUri, referralLink.resourceId)
                        }
                    )
                )
                .observeOn(schedulers.getMainScheduler())
                .doOnSubscribe { dispatch(Message.Started) }
                .subscribeBy(
                    onError = {
                        // A rejected phone means the user has to confirm it first
                        if (it is ServerException && it.field == "phone") {
                            // requestCode leads to Registration, and a confirmed code calls
                            // shareReferralLink again for this phone.
                            requestCode(phone)
                        } else {
                            dispatch(Message.ErrorOccurred(it))
                        }
                    },
                    onSuccess = {
                        if (it.smsRecipients.recipients.isNullOrEmpty()) {
                            dispatch(Message.NoPhoneNumbers)
                        } else {
                            dispatch(Message.Done)
                        }
                    }
                )
        }
    }

    /**
     * Pure mapping from messages to states; stateless, so one object serves every store.
     */
    object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<Store.State, Message> {
        /**
         * Error keeps the previous state next to the error; LastPhoneNumberLoaded always builds a
         * Russian format with country code 7, an 11-digit limit and a fixed placeholder, whatever
         * region was chosen before.
         */
        override fun Store.State.reduce(msg: Message): Store.State = when (msg) {
            is Message.ErrorOccurred ->
                Store.State.Error(
                    this,
                    msg.err
                )
            is Message.Done ->
                Store.State.Empty
            is Message.LastPhoneNumberLoaded ->
                Store.State.Ready(
                    lastPhoneNumber = msg.lastPhoneNumber,
                    phoneNumber = PhoneNumber(
                        digits = msg.lastPhoneNumber,
                        countryCode = 7,
                        regionName = "RU",
                        maxLength = 11,
                        placeholder = "999 999-99-99"
                    ),
                    error = msg.error
                )

            is Message.PhoneNumberChanged ->
                when (this) {
                    is Store.State.Ready ->
                        copy(phoneNumber = phoneNumber.copy(digits = msg.phoneNumber))
                    else ->
                        this
                }

            is Message.CodeCheckFailed ->
                Store.State.Registration(
                    phone = msg.phone,
                    otpCode = msg.otpCode,
                    otpCount = msg.otpCount,
                    error = msg.error,
                    repeatAuthCodeSeconds = msg.repeatAuthCodeSeconds
                )

            is Message.CodeChanged -> when (this) {
                is Store.State.Registration -> copy(otpCode = msg.code)
                else -> this
            }

            is Message.TimerTick -> when (this) {
                is Store.State.Registration -> copy(repeatAuthCodeSeconds = msg.seconds)
                else -> this
            }

            is Message.StateChanged -> {
                msg.newState
            }

            // Any request start shows Loading, replacing the current state, including Ready or
            // Registration.
            Message.Started -> Store.State.Loading
            Message.NoPhoneNumbers -> Store.State.Idle
        }
    }

    /**
     * Builds a factory bound to one link source, the only constructor argument not taken as a
     * shared dependency.
     */
    interface Factory {
        fun create(linkSource: WebPageSource): ReferralSharingSmsStoreFactory
    }
}

/** The schedulers under the getter names this factory reads them by. */
private fun SchedulerProvider.getMainScheduler() = mainScheduler
private fun SchedulerProvider.getIoScheduler() = ioScheduler
