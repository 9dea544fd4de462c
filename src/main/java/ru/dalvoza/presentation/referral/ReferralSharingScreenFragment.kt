/*
 * Shows the referral sharing bottom sheet, draws the view model's state and turns the store's
 * one-off labels into dismissal, navigation, URL opening or an intent aimed at one app. The view
 * model is built on first use from the instance keeper and the link source, and the source is read
 * from the fragment arguments. Labels are collected inside a DisposableEffect keyed on the view
 * model, so the subscription ends when the content leaves composition. The router and the source
 * come from property delegates that look their value up again on every read.
 */
package ru.dalvoza.presentation.referral

import app.navigation.route
import app.navigation.ForwardCommand2
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import effects.toDisposableEffectResult as asDisposableEffectResult
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import ru.dalvoza.EmployeeReferralRouter
import ru.dalvoza.WebPageSource as ReferralLinkSource
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import ru.dalvoza.di.ReferralComponent
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.extension.openUrl
import ru.dalvoza.presentation.base.getRouter
import app.share.ShareApp

class ReferralSharingScreenFragment : ComposeBottomSheetDialogFragment() {

    /**
     * RouterLocator asks the service locator on every access, so nothing is cached in the
     * fragment.
     */
    private val referralLinkRouter: EmployeeReferralRouter by RouterLocator

    /**
     * Lazy, so the source delegate declared below is already set, and the arguments are first read
     * from Render rather than during construction.
     */
    private val viewModel: ReferralSharingViewModel by lazy {
        ReferralComponent.referralSharingViewModelFactory.create(instanceKeeper(), source)
    }
    private val source: ReferralLinkSource by SourceLocator(this)

    @Composable
    override fun Render() {
        val screenState by viewModel.states.subscribeAsState()
        // Captured during composition because LocalContext can't be read from the label callback,
        // which runs outside it.
        val localContext = LocalContext.current

        DisposableEffect(viewModel) {
            // ShareClosed dismisses this sheet, Dismiss forwards the router to the SMS sharing
            // route, Close shows the QR sheet on the parent fragment manager, and the two URL
            // labels open the link.
            viewModel.rxStateLabels.subscribe {
                when (it) {
                    is ReferralSharingStore.ReferralSharingLabel.ShareClosedLabel -> dismiss()
                    is ReferralSharingStore.ReferralSharingLabel.DismissLabel ->
                        getRouter().dispatch(ForwardCommand2(referralLinkRouter.createSmsSharing(source).route(), false))
                    is ReferralSharingStore.ReferralSharingLabel.OpenUrlLabel -> activity?.openUrl(it.url)
                    is ReferralSharingStore.ReferralSharingLabel.CloseLabel ->
                        referralLinkRouter.createQrSharing(source).show(parentFragmentManager, null)
                    is ReferralSharingStore.ReferralSharingLabel.OpenUrlInAppLabel -> openUrlForApp(it.url, it.app, localContext)
                }
            }.asDisposableEffectResult()
        }

        MainContent(screenState)
    }

    private fun openUrlForApp(
        url: String,
        app: ShareApp,
        context: Context
    ) {
        // Action, data, type and extras are filled in below depending on which app was picked.
        val intent = Intent()


        // The app is matched by its type (sysName) against the SMS and Email keys (neither has a
        // package). Any other app gets the link as plain text.
        when (app.sysName) {
            ReferralSharingResourceManager.AppsType.SMS.key() -> {
                // SMS
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("sms:")
                intent.putExtra("sms_body", url)
            }
            ReferralSharingResourceManager.AppsType.Email.key() -> {
                // Email
                intent.action = Intent.ACTION_SENDTO
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, "")
                intent.putExtra(Intent.EXTRA_TEXT, url)
            }
            else -> {
                // Any other app
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, url)
                // Limits the plain-text send to the chosen app's package.
                intent.setPackage(app.packageName)
            }
        }

        // If no activity can handle the intent, the click does nothing and no error is shown.
        if (intent.resolveActivity(context.packageManager) != null) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    companion object {}

}

/** The sheet's content for [state]. */
@Composable
private fun MainContent(state: ReferralSharingState) = ReferralSharingScreenMainContent(state)

/**
 * Each read fetches EmployeeReferralRouter from ServiceLocator. thisRef and property are ignored,
 * so any class can use it.
 */
object RouterLocator : ReadOnlyProperty<Any?, EmployeeReferralRouter> {
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): EmployeeReferralRouter = ServiceLocator.instance.get(EmployeeReferralRouter::class.java)
}

class SourceLocator(private val fragment: Fragment) : ReadOnlyProperty<Any?, ReferralLinkSource> {

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): ReferralLinkSource {
        val key = "source"
        // Reads the "source" argument on each access. A missing bundle or key gives null, and the
        // cast below then fails.
        val value = fragment.arguments?.get(key)
        // A value of another type fails with a message naming the property instead of a bare cast
        // error.
        if (value != null && value !is ReferralLinkSource) {
            throw ClassCastException("Property source has different class type")
        }
        return value as ReferralLinkSource
    }

}
