/*
 * Turns the store's view state into the UI state of the referral sharing screen. Error and content
 * states carry callbacks, and each callback sends an intent back to viewModel.store when it fires.
 * Share apps become ShareAppVm items holding a bitmap icon, and any app without an icon is left
 * out of the list. Icons come from bundled drawables for SMS and email, and from the package
 * manager for all other apps.
 */
package ru.dalvoza.presentation.referral

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import kotlinx.collections.immutable.toPersistentList
import ru.dalvoza.R
import app.share.ShareApp
import ru.dalvoza.presentation.referral.ReferralSharingStore.ReferralSharingIntent
import ru.dalvoza.presentation.referral.ReferralSharingStore.ReferralSharingViewState

class ReferralSharingStateMapper(private val viewModel: ReferralSharingViewModel) : Function1<ReferralSharingViewState, ReferralSharingState> {
    override fun invoke(state: ReferralSharingViewState): ReferralSharingState {
        // The when is exhaustive over the three view states.
        return when(state) {
            is ReferralSharingViewState.ErrorState -> ReferralSharingState.ErrorState(state.error) {
                // The retry lambda reads viewModel.store when it is called, not when the state is
                // mapped.
                viewModel.store.accept(ReferralSharingIntent.RetryIntent)
            }
            ReferralSharingViewState.LoadingViewState -> ReferralSharingState.LoadingState
            is ReferralSharingViewState.ContentState -> {
                // The socials and messengers lists keep only apps whose icon loaded. An app whose
                // icon lookup throws or yields null is dropped from the list.
                ReferralSharingState.ReadyState(
                    shareLink = state.url,
                    onCloseClick = {
                        viewModel.store.accept(ReferralSharingIntent.CloseClickIntent)
                    },
                    socials = state.shareApps.socials.map(::mapShareTarget).filter { it.imageIcon != null }.toPersistentList(),
                    messengers = state.shareApps.messengers.map(::mapShareTarget).filter { it.imageIcon != null }.toPersistentList(),
                    onShareClick = {
                        viewModel.store.accept(ReferralSharingIntent.ShareClickIntent)
                    },
                    onQrCode = {
                        viewModel.store.accept(ReferralSharingIntent.QrCodeClickIntent)
                    },
                    onSms = {
                        viewModel.store.accept(ReferralSharingIntent.SmsClickIntent)
                    },
                    onAppShare = {
                        viewModel.store.accept(ReferralSharingIntent.AppShareIntent(it))
                    }
                )
            }
        }
    }

    /**
     * Icon lookup failures are caught by runCatching and become a null icon.
     */
    private fun mapShareTarget(app: ShareApp): ReferralSharingState.ShareAppVm {
        // The with block provides context from viewModel.resourceManager.
        return with(viewModel.resourceManager) {
            return ReferralSharingState.ShareAppVm(
                name = app.displayName,
                imageIcon = kotlin
                    .runCatching {
                        // sysName is compared with the AppsType SMS and Email type values, which
                        // are checked before the package lookup.
                        when (app.sysName) {
                            ReferralSharingResourceManager.AppsType.SMS.type -> ContextCompat.getDrawable(context, R.drawable.ic_sms_share)
                            ReferralSharingResourceManager.AppsType.Email.type -> ContextCompat.getDrawable(context, R.drawable.ic_email_share)
                            else -> {
                                // A null packageName or a null packageManager gives a null icon.
                                // getApplicationIcon throws for an unknown package, and that
                                // exception is caught here.
                                app.packageName?.let { context.packageManager?.getApplicationIcon(it) }
                            }
                        }
                    }
                    .getOrNull()
                    ?.let {
                        // toBitmap runs after getOrNull, so runCatching does not catch exceptions
                        // thrown in this step.
                        it.toBitmap()
                    },
                app = app
            )
        }

    }
}
