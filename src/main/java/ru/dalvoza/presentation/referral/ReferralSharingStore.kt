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
    }

    sealed interface ReferralSharingViewState {
        object LoadingViewState : ReferralSharingViewState

        data class Ready(
            val url: String,
            val shareApps: ShareAppsList
        ) : ReferralSharingViewState

        data class Error(
            val previousState: ReferralSharingViewState,
            val err: Throwable
        ) : ReferralSharingViewState
    }

    sealed interface ReferralSharingLabel {
        object ShareClosedLabel : ReferralSharingLabel
        class DismissLabel : ReferralSharingLabel

        class OpenUrlLabel(val url: String) : ReferralSharingLabel

        class OpenUrlInAppLabel(
            val url: String,
            val app: ShareApp
        ) : ReferralSharingLabel

        object CloseLabel : ReferralSharingLabel
    }
}
