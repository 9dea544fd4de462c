/*
 * Hosts the change-address screen in a Compose fragment. It builds the component from the injected
 * factory and the cart argument, then renders the component's screen state. It also turns each
 * label into an exit, and for two of the label kinds it first sends a ChangeAddressResult through
 * the shared deliveryAddressResult wrapper.
 */
package ru.dalvoza.order.payment.changeaddress.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import effects.toDisposableEffectResult
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import app.navigation.ExitCommand
import androidx.compose.ui.res.stringResource
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.order.payment.changeaddress.di.ChangeAddressInjector
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressComponent
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.domain.cart.Cart as ProductsCartView
import ru.dalvoza.retail.R

class ChangeAddressFragment : ComposeFragment() {

    /**
     * Created lazily, so the arguments are read and the factory is called on first access from
     * Render, not when the fragment is constructed.
     */
    private val viewModel: ChangeAddressComponent by lazy {
        val viewModelFactory = ChangeAddressInjector.component.viewModelFactory
        // The cart is passed in the fragment arguments under the "cart" key
        val cart = arguments?.get("cart")
        // Rejects a cart argument of another type. A missing argument passes this check and goes
        // on to the non-null cast below.
        if (cart != null && cart !is ProductsCartView) {
            throw ClassCastException("Property cart has different class type")
        }
        viewModelFactory.create(
            cart = cart as ProductsCartView,
            instanceKeeper = instanceKeeper(),
        )
    }

    @Composable
    override fun Render() {
        val screenState by viewModel.screenStates.subscribeAsState()
        val router = getRouter()

        // Keyed on viewModel, so the labels subscription is made once for this component. It is
        // disposed when Render leaves composition.
        DisposableEffect(viewModel) {
            val disposable = viewModel.labels
                .subscribe {
                    when (it) {
                        is ChangeAddressComponent.PresenterArgs.BackPressed -> {
                            router.navigate(ExitCommand)
                        }
                        is ChangeAddressComponent.PresenterArgs.AuthCodeTimerChanged -> {
                            // This label is reported as Cancelled, and the result is sent before
                            // the exit command.
                            deliveryAddressResult.sendResult(
                                this@ChangeAddressFragment,
                                ChangeAddressResult(ChangeAddressResult.Action.Cancelled),
                            )
                            router.navigate(ExitCommand)
                        }

                        is ChangeAddressComponent.PresenterArgs.PhoneChanged -> {
                            // The selected address and temporary authorization key are copied from
                            // the label into the Selected result.
                            val action = ChangeAddressResult.Action.Selected(
                                selectedAddress = it.selectedAddress,
                                temporaryAuthorizationKey = it.temporaryAuthorizationKey,
                            )
                            deliveryAddressResult.sendResult(
                                this@ChangeAddressFragment,
                                ChangeAddressResult(action)
                            )
                            router.navigate(ExitCommand)
                        }
                    }
                }
            disposable.toDisposableEffectResult()
        }

        // The back click is routed through the component. It comes back through labels as
        // BackPressed, so it exits without a result.
        ChangeAddressScreen(
            // Screen title string resource
            title = stringResource(R.string.change_address_title),
            state = screenState,
            onBackClicked = viewModel::onBackPressed,
        )
    }

    companion object {
        /**
         * Lives in the companion, so every instance sends through the same wrapper created with
         * the "delivery_address_result" key.
         */
        val deliveryAddressResult =
            FragmentResultWrapper<ChangeAddressResult>("delivery_address_result")
    }
}
