package ru.dalvoza.presentation.referral

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import kotlinx.collections.immutable.toPersistentList
import ru.dalvoza.R
import app.share.ShareApp

/**
 * Turns each view state into UI state. Every callback only sends an intent to the view model's
 * store.
 */
class ReferralSharingStateMapper(private val viewModel: ReferralSharingViewModel) : Function1<ReferralSharingViewState, ReferralSharingState> {
    override fun invoke(state: ReferralSharingViewState): ReferralSharingState {
        return when(state) {
            is ReferralSharingViewState.ErrorViewState -> ReferralSharingState.ErrorState(state.error) {
                // Each retry tap sends RetryIntent again, so repeated taps send repeated intents.
                viewModel.store.accept(ReferralSharingIntent.RetryIntent)
            }
            ReferralSharingViewState.LoadingViewState -> ReferralSharingState.LoadingState
            is ReferralSharingViewState.ReadyViewState -> {
                ReferralSharingState.ReadyState(
                    url = state.url,
                    socialList = state.shareApps.socials.map(::mapShareTarget).filter { it.imageIcon != null }.toPersistentList(),
                    messengersList = state.shareApps.messengers.map(::mapShareTarget).filter { it.imageIcon != null }.toPersistentList(),
                    onShareClick = {
                        viewModel.store.accept(ReferralSharingIntent.ShareClickIntent)
                    },
                    onQrCode = {
                        viewModel.store.accept(ReferralSharingIntent.QrCodeClickIntent)
                    },
                    onSmsClick = {
                        viewModel.store.accept(ReferralSharingIntent.SmsClickIntent)
                    },
                    onAppClick = {
                        viewModel.store.accept(ReferralSharingIntent.AppShareIntent(it))
                    }
                )
            }
        }
    }

    private fun mapShareTarget(app: ShareApp): ReferralSharingState.ShareAppVm {
        return with(viewModel.resourceManager) {
            return ReferralSharingState.ShareAppVm(
                displayName = app.displayName,
                imageIcon = kotlin
                    .runCatching {
                        // SMS and Email use bundled drawables. Other apps use their installed
                        // icon, and an app with no package name gets null.
                        when (app.sysName) {
                            ReferralSharingResourceManager.AppsType.SMS.type -> ContextCompat.getDrawable(context, R.drawable.ic_sms_share)
                            ReferralSharingResourceManager.AppsType.Email.type -> ContextCompat.getDrawable(context, R.drawable.ic_email_share)
                            else -> {
                                app.packageName?.let { context.packageManager?.getApplicationIcon(it) }
                            }
                        }
                    }
                    .getOrNull()
                    ?.let {
                        it.toBitmap()
                    },
                shareApp = app
            )
        }

    }
}
