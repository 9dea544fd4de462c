/*
 * Adapts the referral SMS screen's MVIKotlin store for the UI. The store comes from the instance
 * keeper. Each of its states is mapped onto a UiState whose callbacks send intents back to the
 * same store, and its labels are exposed as a stream. The public methods send the same intents
 * directly, so callers can use either path.
 */
package ru.dalvoza.presentation.referral.sms

import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore

import extensions.asValue

import ru.dalvoza.WebPageSource
import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels

class ReferralSharingSmsViewModel(
    val storeFactory: ReferralSharingSmsStoreFactory.Factory,
    instanceKeeper: InstanceKeeper,
    val linkSource: WebPageSource
) {

    /**
     * getStore returns the store already kept under this type if there is one, so the factory runs
     * only when the keeper has none. The store therefore lives as long as the keeper, not as long
     * as this object.
     */
    val store = instanceKeeper.getStore<Store> { storeFactory.create(linkSource).create() }

    /**
     * Labels are the store's one-off outputs, exposed through the project's rxLabels adapter.
     */
    val labels = store.rxLabels
    /**
     * Each store state yields a new UiState with new lambdas, so two mapped values with equal data
     * fields do not compare equal. Error's previousState is dropped here.
     */
    val states = store.asValue().map { state ->
        when (state) {
            Store.State.Empty -> UiState.Empty
            Store.State.Idle -> UiState.Idle
            Store.State.Loading -> UiState.Loading
            is Store.State.Ready -> UiState.Ready(
                phoneNumber = state.phoneNumber,
                error = state.error,
                onPhoneChanged = { store.accept(Store.Intent2.PhoneChanged(it)) },
                onBackPressed = { store.accept(Store.Intent2.BackPressed) },
                onSharePhone = { store.accept(Store.Intent2.Share(it)) },
                onRegionSelect = { store.accept(Store.Intent2.RegionSelected("RU")) },
                lastPhoneNumber = state.lastPhoneNumber
            )
            is Store.State.Registration -> UiState.Registration(
                phoneNumber = state.phone,
                otpCode = state.otpCode,
                otpCount = state.otpCount,
                error = state.error,
                onPinCodeChanged = { store.accept(Store.Intent2.PinCodeChanged(it)) },
                onBackPressed = { store.accept(Store.Intent2.BackPressed) },
                requestCode = { store.accept(Store.Intent2.RequestCode(it)) },
                repeatAuthCodeSeconds = state.repeatAuthCodeSeconds,
                authCodeTimerChanged = { store.accept(Store.Intent2.AuthCodeTimerChanged(it)) }
            )
            is Store.State.Error -> UiState.Error(
                err = state.err,
                onRetryClick = { store.accept(Store.Intent2.RetryClicked) }
            )
        }
    }

    // The screen's callbacks (ReferralSharingSmsStateMapper binds them), each sent to the store as its intent.
    fun onSharePhone(phone: String) = store.accept(Store.Intent2.Share(phone))
    fun onPhoneChanged(phone: String) = store.accept(Store.Intent2.PhoneChanged(phone))
    fun onBackPressed() = store.accept(Store.Intent2.BackPressed)
    /**
     * The region is always sent as "RU", the same value that the Ready state's onRegionSelect
     * sends.
     */
    fun onRegionSelect() = store.accept(Store.Intent2.RegionSelected("RU"))
    fun onRetryClick() = store.accept(Store.Intent2.RetryClicked)
    fun onPinCodeChanged(code: String) = store.accept(Store.Intent2.PinCodeChanged(code))
    fun authCodeTimerChanged(seconds: Long) = store.accept(Store.Intent2.AuthCodeTimerChanged(seconds))
    fun requestCode(phone: String) = store.accept(Store.Intent2.RequestCode(phone))
    /**
     * This is the only way to send the Registration intent, because no UiState callback sends it.
     */
    fun onRegistration(phone: String) = store.accept(Store.Intent2.Registration(phone))

    interface Factory {
        operator fun invoke(
            instanceKeeper: InstanceKeeper,
            linkSource: WebPageSource
        ): ReferralSharingSmsViewModel
    }
}
