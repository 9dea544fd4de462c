/*
 * Shows a bottom sheet describing a pickup point and reacts to what the user does there. Four
 * property delegates read the point, an optional location, a map flag and the cart products from
 * the fragment's arguments. A presenter component is built lazily from those values. Render draws
 * the screen from the component's model and listens to its outputs while it is composed. A
 * selection sends a result through the shared result wrapper and closes the sheet, and a map
 * request opens an external map app.
 */
package ru.dalvoza.pickup_point.about.ui

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import java.net.URLEncoder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import pickupresult.AboutResult
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.design.R as DesignR
import ru.dalvoza.design.place.about.AboutPlaceScreen
import ru.dalvoza.domain.cart.CartProduct
import app.geo.GeoPoint as Location
import ru.dalvoza.domain.pickup_point.ShortPickupPoint
import ru.dalvoza.pickup_point.R
import ru.dalvoza.pickup_point.about.di.AboutPickupPointInjector
import ru.dalvoza.pickup_point.about.presentation.AboutPickupPointComponent
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import effects.toDisposableEffectResult as disposeBy

class AboutPickupPointFragment : ComposeBottomSheetDialogFragment() {

    private val pickupPoint by PickupPointArgument()
    private val location by LocationArgument()
    private val showMap by ShowMapArgument()
    private val cartProducts by CartProductArgument()

    /**
     * The four arguments are read once, on first access from Render, so they must already be set
     * on the fragment by then; instanceKeeper() gives the component the fragment's instance store.
     */
    private val viewModel by lazy {
        AboutPickupPointInjector.component
            .aboutPresenter
            .create(pickupPoint, location, showMap, cartProducts, instanceKeeper())
    }

    @Composable
    override fun Render() {
        val state = viewModel.model.subscribeAsState()
        // Keyed on viewModel, so the outputs subscription is made once and not repeated on every
        // recomposition.
        DisposableEffect(viewModel) {
            val disposable = viewModel.outputs
                .subscribe { output ->
                    when (output) {
                        is AboutPickupPointComponent.Output.PickupPointSelected -> {
                            // With a null pickupPoint no result is sent, but the sheet is still
                            // dismissed.
                            output.pickupPoint?.also {
                                resultWrapper.sendResult(
                                    fragment = this@AboutPickupPointFragment,
                                    result = AboutResult.Updated(it, output.message)
                                )
                            }
                            dismiss()
                        }
                        is AboutPickupPointComponent.Output.ShowOnMap -> {
                            val context = requireContext()
                            // Encoding stops spaces or parentheses in the name from breaking the
                            // geo query: "A (B)" becomes "A+%28B%29".
                            val name = URLEncoder.encode(output.name, "UTF-8")
                            val location = output.location
                            val latitude = location.latitude
                            val longitude = location.longitude
                            // Opens the point in an external map application
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude($name)")
                            )
                            // resolveActivity is null when no installed app handles geo URIs; the
                            // toast replaces startActivity, which would otherwise fail.
                            if (intent.resolveActivity(context.packageManager) != null) {
                                startActivity(intent)
                            } else {
                                Toast.makeText(context, R.string.install_map_application, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            // Returns the subscription as the effect's dispose action, so it is cancelled when
            // Render leaves composition or viewModel changes.
            disposable.disposeBy()
        }
        AboutPlaceScreen(
            state = state.value,
        )
    }

    companion object {
        /**
         * Lives in the companion so the sender here and the receiving screen share one request
         * key.
         */
        val resultWrapper = FragmentResultWrapper<AboutResult>(
            requestKey = "ABOUT_PICKUP_POINT_RESULT"
        )
    }

    private class PickupPointArgument(
        private val name: String = "ARG_PICKUP_POINT"
    ) : ReadOnlyProperty<Fragment, ShortPickupPoint> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): ShortPickupPoint {
            // A missing bundle or key gives null, which passes the type check; the later cast to
            // the non-null type then fails, so this argument is required.
            val value = thisRef.arguments?.get(name)
            if (value != null && value !is ShortPickupPoint) {
                throw ClassCastException("Property $name has different class type")
            }
            return value as ShortPickupPoint
        }
    }

    private class LocationArgument(
        private val name: String = "ARG_LOCATION"
    ) : ReadOnlyProperty<Fragment, Location?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Location? {
            // Unlike the pickup point, an absent location is returned as null; only a value of
            // another type throws.
            val value = thisRef.arguments?.get(name)
            if (value != null && value !is Location) {
                throw ClassCastException("Property $name has different class type")
            }
            return value
        }
    }

    private class ShowMapArgument(
        private val name: String = "ARG_SHOW_MAP"
    ) : ReadOnlyProperty<Fragment, Boolean> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
            // An absent flag defaults to false, so only a stored non-Boolean value throws.
            val value = thisRef.arguments?.get(name) ?: false
            if (value !is Boolean) {
                throw ClassCastException("Property $name has different class type")
            }
            return value
        }
    }

    private class CartProductArgument(
        private val name: String = "ARG_CART_PRODUCTS"
    ) : ReadOnlyProperty<Fragment, List<CartProduct>> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): List<CartProduct> {
            val value = thisRef.arguments?.get(name)
            // Only the List type is checked; the element type is not verified, so wrong elements
            // would surface only when used.
            if (value != null && value !is List<*>) {
                throw ClassCastException("Property $name has different class type")
            }
            return value as List<CartProduct>
        }
    }
}
