/*
 * Shows the referral QR code in a bottom sheet and reacts to one-off labels from the sharing view
 * model. The link source comes from the fragment arguments through ArgumentDelegate and is passed,
 * with the instance keeper, to the factory that builds the view model. Render subscribes to the
 * view model's state for drawing and to its label stream for navigation side effects.
 */
package ru.dalvoza.presentation.referral.qr

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import effects.toDisposableEffectResult
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.WebPageSource as ReferralLinkSource
import ru.dalvoza.di.ReferralComponent
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.extension.openUrl
import ru.dalvoza.presentation.referral.ReferralSharingStore
import ru.dalvoza.presentation.referral.ReferralSharingViewModel

/**
 * Экран QR-кода
 */
class ReferralSharingQrScreenFragment : ComposeBottomSheetDialogFragment() {

    /**
     * Read on each access from the "source" argument, so the arguments must be set before the view
     * model is first built.
     */
    private val source by ArgumentDelegate<ReferralSharingQrScreenFragment, ReferralLinkSource>(fragment = this)
    /**
     * Built on first access in Render and kept afterwards; the instance keeper lets the view model
     * outlive configuration changes.
     */
    private val viewModel: ReferralSharingViewModel by lazy {
        val factory = ReferralComponent.referralSharingViewModelFactory
        // The source argument is read before the instance keeper is obtained
        val linkSource = source
        factory.create(instanceKeeper(), linkSource)
    }

    companion object {}

    /**
     * Only the second type parameter is unused; the property type is always ReferralLinkSource.
     */
    class ArgumentDelegate<T, V>(
        private val fragment: Fragment
    ) : ReadOnlyProperty<T, ReferralLinkSource> {

        override fun getValue(thisRef: T, property: KProperty<*>): ReferralLinkSource {
            val value = fragment.arguments?.get("source")
            // A value of another type fails here with a clear message; a missing argument reaches
            // the cast below, which also rejects null.
            if (value != null && value !is ReferralLinkSource) {
                throw ClassCastException(
                    "Property source has different class type"
                )
            }
            return value as ReferralLinkSource
        }
    }

    @Composable
    override fun Render() {
        val state = viewModel.states.subscribeAsState()
        // Keyed on viewModel, so the label subscription is made once and ended when Render leaves
        // composition.
        DisposableEffect(viewModel) {
            viewModel.rxStateLabels
                .subscribe { label ->
                    when (label) {
                        is ReferralSharingStore.ReferralSharingLabel.ShareClosedLabel -> {
                            // Closing the share flow closes the whole sheet.
                            dismiss()
                        }

                        is ReferralSharingStore.ReferralSharingLabel.OpenUrlLabel -> {
                            // Does nothing if the fragment is no longer attached to an activity.
                            activity?.openUrl(label.url)
                        }

                        is ReferralSharingStore.ReferralSharingLabel.CloseLabel -> {}
                        is ReferralSharingStore.ReferralSharingLabel.OpenUrlInAppLabel -> {}
                        is ReferralSharingStore.ReferralSharingLabel.DismissLabel -> {}
                    }
                }
                .toDisposableEffectResult()
        }
        // Redraws whenever the subscribed state emits a new value.
        ReferralSharingQrScreenContent(state.value)
    }
}
