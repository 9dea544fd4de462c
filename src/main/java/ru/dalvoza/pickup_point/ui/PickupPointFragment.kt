/*
 * Hosts the pickup point screen. It obtains a view model, renders its model state, and turns each
 * view model effect into a map camera event, an about dialog, or a sent result followed by exit.
 * onCreate listens for the about dialog's results and passes updated point and delivery data back
 * to the view model. Cart products come from the fragment arguments and are forwarded to the
 * dialog.
 */
package ru.dalvoza.pickup_point.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import keeper.instanceKeeper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableSharedFlow
import app.navigation.ExitCommand
import pickupresult.AboutResult
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.pickup_point.about.ui.AboutPickupPointFragment
import ru.dalvoza.pickup_point.di.PickupPointInjector
import ru.dalvoza.pickup_point.presentation.PickupPointViewModel
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.map.compose.MapEvent as ClickListener
import effects.toDisposableEffectResult as disposableEffectResult

class PickupPointFragment : ComposeFragment() {

    /**
     * The delegate reads the arguments again on every access. It throws ClassCastException if the
     * stored value is not a list.
     */
    private val cartProducts by CartProductsDelegate(this)

    /**
     * The component is built on first access, and the factory receives this fragment's instance
     * keeper.
     */
    private val viewModelLazy = lazy {
        PickupPointInjector.component
            .retainedComponentFactory()
            .create(instanceKeeper(this))
    }

    private val viewModel by viewModelLazy

    /**
     * With one slot of extra buffer, tryEmit can hold one pending camera event without suspending.
     * If that slot is full, tryEmit returns false and the event is dropped. With no collector, the
     * event is discarded.
     */
    private val events = MutableSharedFlow<ClickListener.StateMessage>(extraBufferCapacity = 1)

    @Composable
    override fun Render() {
        val state = viewModel.model.subscribeAsState()
        // Keyed on the view model, so the effect subscription is created once per view model. It
        // is disposed when the effect leaves composition.
        DisposableEffect(viewModel) {
            val disposable = viewModel.effect
                .subscribe {
                    when (it) {
                        is PickupPointViewModel.Effects.ShowOnMap -> {
                            events.tryEmit(
                                ClickListener.StateMessage(
                                    it.point,
                                    it.zoom,
                                    false
                                )
                            )
                        }
                        is PickupPointViewModel.Effects.ShowAboutPickupPoint -> {
                            val products = cartProducts
                            val aboutFragment = AboutPickupPointFragment()
                            // Reuses any existing arguments bundle, or creates a new one.
                            val arguments = aboutFragment.arguments ?: Bundle()
                            arguments.putParcelable("ARG_PICKUP_POINT", it.point)
                            arguments.putParcelable("ARG_LOCATION", null)
                            arguments.putBoolean("ARG_SHOW_MAP", false)
                            // Copies the products into an ArrayList, because
                            // putParcelableArrayList requires that type.
                            arguments.putParcelableArrayList("ARG_CART_PRODUCTS", ArrayList(products))
                            aboutFragment.arguments = arguments
                            aboutFragment.show(parentFragmentManager, null)
                        }
                        is PickupPointViewModel.Effects.SelectPickupPoint -> {
                            // A result is sent only when a point is present. The exit below
                            // happens in either case.
                            it.point?.let { point ->
                                resultWrapper.sendResult(
                                    this@PickupPointFragment,
                                    AboutResult.Updated(point, it.deliveryDetails)
                                )
                            }

                            this@PickupPointFragment.getRouter().navigate(ExitCommand)
                        }
                    }

                }
            // Wraps the subscription so it is disposed together with the effect.
            disposableEffectResult(disposable)
        }

        // Passes the back handler, the shared camera event flow and the current model snapshot to
        // the screen.
        PickupPointScreen(viewModel::onBackPressed, events, state.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only Updated results reach the view model. Other AboutResult values are ignored.
        AboutPickupPointFragment.resultWrapper.listen(this) {
            if (it is AboutResult.Updated) {
                viewModel.onAboutResult(it.pickupPoint, it.deliveryData)
            }
        }
    }

    // Reads the cart products passed in the fragment arguments.
    private class CartProductsDelegate(
        private val fragment: Fragment
    ) : ReadOnlyProperty<Fragment, List<CartProduct>> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): List<CartProduct> {
            val value = fragment.arguments?.get("ARG_CART_PRODUCTS")
            // Only the outer type is checked. The element types of the list are not verified.
            if (value != null && value !is List<*>) {
                throw ClassCastException("Property ARG_CART_PRODUCTS has different class type")
            }
            return value as List<CartProduct>
        }

    }

    companion object {
        /**
         * Shared result channel under the key "pickup_point", through which this screen delivers
         * its chosen point.
         */
        val resultWrapper = FragmentResultWrapper<AboutResult>("pickup_point")
    }
}
