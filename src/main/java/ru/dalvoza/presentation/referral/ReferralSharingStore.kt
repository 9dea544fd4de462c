/*
 * Declares the MVIKotlin store contract for referral sharing: the UI sends intents, the store
 * exposes one of three view states, and it emits labels for one-off actions such as opening a URL
 * or closing the sheet.
 */
package ru.dalvoza.presentation.referral

import com.arkivanov.mvikotlin.core.store.Store
import app.share.ShareApp
import app.share.ShareAppsList

interface ReferralSharingStore :
    Store<ReferralSharingStore.ReferralSharingIntent, ReferralSharingStore.ReferralSharingViewState,
        ReferralSharingStore.ReferralSharingLabel> {

    sealed interface ReferralSharingIntent {
        object RetryIntent : ReferralSharingIntent

        object ShareClickIntent : ReferralSharingIntent

        object QrCodeClickIntent : ReferralSharingIntent

        class AppShareIntent(val app: ShareApp) : ReferralSharingIntent

        object SmsClickIntent : ReferralSharingIntent

        /** The sheet's close button. */
        object CloseClickIntent : ReferralSharingIntent
    }

    sealed interface ReferralSharingViewState {
        object LoadingViewState : ReferralSharingViewState

        data class ContentState(
            val url: String,
            val shareApps: ShareAppsList
        ) : ReferralSharingViewState

        /**
         * Keeps the state that preceded the failure next to the error, so that earlier state stays
         * reachable while the error is shown.
         */
        data class ErrorState(
            val previousState: ReferralSharingViewState,
            val error: Throwable
        ) : ReferralSharingViewState
    }

    sealed interface ReferralSharingLabel {
        object ShareClosedLabel : ReferralSharingLabel
        class DismissLabel(val url: String) : ReferralSharingLabel

        class OpenUrlLabel(val url: String) : ReferralSharingLabel

        /**
         * Unlike OpenUrlLabel, this label carries the chosen ShareApp along with the URL to open.
         */
        class OpenUrlInAppLabel(
            val url: String,
            val app: ShareApp
        ) : ReferralSharingLabel

        object CloseLabel : ReferralSharingLabel
    }
}
