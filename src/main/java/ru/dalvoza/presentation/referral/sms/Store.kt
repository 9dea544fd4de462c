/*
 * Defines the contract of the referral SMS flow's MVIKotlin store: the states it can be in, the
 * intents the UI sends to it, and the one-off labels it publishes. Store implementations and the
 * view model both build against these types.
 */
package ru.dalvoza.presentation.referral.sms

import com.arkivanov.mvikotlin.core.store.Store as MviKStore

import ru.dalvoza.domain.auth.PhoneNumber

interface Store : MviKStore<Store.Intent2, Store.State, Store.Label> {
    sealed interface State {
        object Empty : State
        object Idle : State
        object Loading : State
        data class Ready(
            val lastPhoneNumber: String,
            val phoneNumber: PhoneNumber,
            val error: Throwable
        ) : State

        data class Registration(
            val phone: String,
            val otpCode: String,
            val otpCount: Int,
            val error: Throwable,
            val repeatAuthCodeSeconds: Long
        ) : State

        /**
         * This state holds an earlier state next to the error, but the view model's mapping reads
         * only err.
         */
        data class Error(
            val previousState: State,
            val err: Throwable
        ) : State
    }

    sealed interface Intent2 {

        data class Share(val phone: String) : Intent2
        /**
         * PhoneChanged and PinCodeChanged are plain classes, so two instances with the same text
         * are not equal, unlike the data-class intents.
         */
        class PhoneChanged(val phone: String) : Intent2
        data class RegionSelected(val region: String) : Intent2
        data class Registration(val phone: String) : Intent2
        data class RequestCode(val phone: String) : Intent2
        class PinCodeChanged(val code: String) : Intent2
        data class AuthCodeTimerChanged(val seconds: Long) : Intent2
        object RetryClicked : Intent2
        object BackPressed : Intent2
        object Dismissed : Intent2
    }

    sealed interface Label {
        object Dismissed : Label
        data class Registration(val phone: String) : Label
        data class SelectRegion(val selectedRegion: String) : Label
    }
}
