/*
 * Renders a referral sharing screen whose view model is built on first use from the fragment's
 * "source" argument and a component factory. Store state is mapped to a screen state and shown
 * with Compose, and store labels are handled while the screen is composed: Dismissed exits through
 * the router, SelectRegion opens a region picker whose result goes back to the store, and
 * Registration does nothing.
 */
package ru.dalvoza.presentation.referral.sms

import ru.dalvoza.presentation.referral.sms.Store as ReferralSharingSmsStore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.arkivanov.decompose.value.operator.map
import extensions.asValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import effects.toDisposableEffectResult
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.navigation.ExitCommand
import app.navigation.route
import app.navigation.ForwardCommand2
import ru.dalvoza.AuthRouter
import ru.dalvoza.WebPageSource as ReferralLinkSource
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import ru.dalvoza.di.ReferralComponent
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.region.ui.RegionSelectorDialogFragment
import services.ServiceLocator

class ReferralSharingSmsScreenFragment : ComposeFragment() {

    /**
     * Reads the "source" argument on every access; a value of another type throws
     * ClassCastException, and a missing one fails at the cast because the target type is non-null.
     */
    private class ReferralSourceArgument(private val fragment: Fragment) : ReadOnlyProperty<Any?, ReferralLinkSource> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): ReferralLinkSource {
            val source = fragment.arguments?.get("source")
            if (source != null && source !is ReferralLinkSource)
                throw ClassCastException("Property source has different class type")
            return source as ReferralLinkSource
        }
    }

    /**
     * Looks up the router in the service locator on each read rather than caching it.
     */
    private object AuthRouterDelegate : ReadOnlyProperty<Any?, AuthRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): AuthRouter {
            return ServiceLocator.instance.findService(AuthRouter::class.java)
        }
    }

    private val source: ReferralLinkSource by ReferralSourceArgument(this)

    private val authRouter: AuthRouter by AuthRouterDelegate

    /**
     * Built lazily, so the arguments and instance keeper are first touched when Render runs.
     */
    private val viewModel: ReferralSharingSmsViewModel by lazy {
        val factory = ReferralComponent.referralSharingSmsViewModelFactory
        factory(instanceKeeper(), source)
    }

    @Composable
    override fun Render() {
        // Keyed on viewModel so the mapped value and its subscription survive recomposition and
        // are rebuilt only for a new view model.
        val state = remember(viewModel) { viewModel.store.asValue().map(ReferralSharingSmsStateMapper(viewModel)) }.subscribeAsState()
        // The label subscription is disposed when leaving composition, so labels are not handled
        // twice after a new subscription.
        DisposableEffect(viewModel) {
            val observer = viewModel.labels.subscribe { label ->
                when (label) {
                    is ReferralSharingSmsStore.Label.Dismissed -> this@ReferralSharingSmsScreenFragment.getRouter()
                        .dispatch(ExitCommand)
                    is ReferralSharingSmsStore.Label.Registration -> {}
                    is ReferralSharingSmsStore.Label.SelectRegion -> openAuthScreenFromLabel(label)
                }
            }
            toDisposableEffectResult(observer)
        }
        ReferralSharingSmsScreenContent(state.value)
    }

    private fun openAuthScreenFromLabel(label: ReferralSharingSmsStore.Label.SelectRegion) {
        // The picker's result is sent back as a RegionSelected intent carrying only the region
        // code.
        val screen = RegionSelectorDialogFragment.newInstance(label.selectedRegion) { result ->
            viewModel.store.accept(ReferralSharingSmsStore.Intent2.RegionSelected(result.regionCode))
        }
        screen.show(parentFragmentManager, null)
    }

    companion object {}
}
