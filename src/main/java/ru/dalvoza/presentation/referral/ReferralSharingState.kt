/*
 * Describes what the referral sharing sheet renders: a loading placeholder, an error with a retry
 * callback, or a ready link with share targets and the click callbacks the UI invokes.
 */
package ru.dalvoza.presentation.referral

import android.graphics.Bitmap
import kotlinx.collections.immutable.PersistentList
import app.share.ShareApp

sealed interface ReferralSharingState {
    object LoadingState : ReferralSharingState

    data class ErrorState(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : ReferralSharingState

    data class ReadyState(
        val shareLink: String,
        val onCloseClick: () -> Unit,
        val socials: PersistentList<ShareAppVm>,
        val messengers: PersistentList<ShareAppVm>,
        val onShareClick: () -> Unit,
        val onQrCode: () -> Unit,
        val onSms: () -> Unit,
        val onAppShare: (ShareApp) -> Unit
    ) : ReferralSharingState

    /**
     * One share target row; imageIcon may be null, and app is the value handed back through
     * onAppShare when the row is chosen.
     */
    data class ShareAppVm(
        val name: String,
        val imageIcon: Bitmap?,
        val app: ShareApp
    )
}
