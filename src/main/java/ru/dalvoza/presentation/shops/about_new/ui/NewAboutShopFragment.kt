/*
 * Bottom-sheet dialog fragment that shows shop details in Compose and passes the component's
 * outputs back to its host. newInstance packs the shop, the optional location and delivery option,
 * and the display flags into the arguments bundle. The lazy viewModel reads these back through
 * readArgument on first use, so the arguments must be set before Render runs. Render subscribes to
 * the component's state to draw the screen and to its outputs to act on them: a selection is
 * published through RESULT and closes the sheet, and a map request launches a geo intent.
 * onCreateDialog reads the expand flag separately through ExpandFullyDelegate.
 */
package ru.dalvoza.presentation.shops.about_new.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import componentcontext.FragmentComponentContexts
import effects.toDisposableEffectResult
import app.geo.GeoPoint
import java.net.URLEncoder
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.design.place.about.AboutPlaceScreen
import ru.dalvoza.domain.cart.DeliveryOption
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.shops.about_new.di.NewAboutShopInjector
import ru.dalvoza.presentation.shops.about_new.presentation.AboutShopComponent
import ru.dalvoza.retail.R

class NewAboutShopFragment : ComposeBottomSheetDialogFragment() {

    /**
     * Read again from the arguments on every access; onCreateDialog is the only reader.
     */
    private val expandFully by ExpandFullyDelegate(this)

    /**
     * Built from the arguments on first access. ARG_SHOP must be present, because a missing shop
     * makes the cast to Shop throw. Location and delivery option may be null, and both flags
     * default to false.
     */
    private val viewModel by lazy {
        NewAboutShopInjector.component.aboutShopFactory().create(
            readArgument<Shop>(ARG_SHOP) as Shop,
            readArgument<GeoPoint>(ARG_LOCATION),
            readArgument<DeliveryOption>(ARG_DELIVERY_DATE),
            readArgument(ARG_SHOW_MAP, false) as Boolean,
            readArgument(ARG_SHOW_SELECT_SHOP_BUTTON, false) as Boolean,
            FragmentComponentContexts.create(this)
        )
    }

    @Composable
    override fun Render() {
        val state by viewModel.state().subscribeAsState()
        // Keyed on viewModel, so the outputs subscription is made once per component and disposed
        // when Render leaves composition.
        DisposableEffect(viewModel) {
            viewModel.outputs().subscribe { output ->
                when (output) {
                    is AboutShopComponent.Output.Select -> {
                        // A Select without a shop sends no result but still dismisses the sheet.
                        output.shop?.let {
                            RESULT.sendResult(this@NewAboutShopFragment, AboutShopResult.PickHere(it))
                        }
                        dismiss()
                    }
                    is AboutShopComponent.Output.ShowOnMap -> {
                        val context = requireContext()
                        val latitude = output.location.latitude
                        val longitude = output.location.longitude
                        // The address is URL-encoded so spaces and punctuation survive as the pin
                        // label inside the query. For example, latitude 55.75 and longitude 37.61
                        // give geo:55.75,37.61?q=55.75,37.61(label).
                        val encodedText = URLEncoder.encode(output.address, "UTF-8");
                        val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude($encodedText)");
                        val mapIntent = Intent(Intent.ACTION_VIEW, uri);
                        // If no installed app can handle the geo URI, a toast is shown instead of
                        // starting an activity.
                        if (mapIntent.resolveActivity(context.packageManager) != null) {
                            startActivity(mapIntent)
                        } else {
                            Toast.makeText(
                                context,
                                R.string.ca_pin_no_maps_app,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }.toDisposableEffectResult()
        }
        AboutPlaceScreen(state)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the base class creating a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Setting STATE_EXPANDED skips the collapsed peek height, so the whole sheet opens at
        // once.
        if (expandFully) {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    companion object {

        private const val ARG_SHOP = "ARG_SHOP"
        private const val ARG_LOCATION = "ARG_LOCATION"
        private const val ARG_DELIVERY_DATE = "ARG_DELIVERY_DATE"
        private const val ARG_SHOW_MAP = "ARG_SHOW_MAP"
        private const val ARG_SHOW_SELECT_SHOP_BUTTON = "ARG_SHOW_SELECT_SHOP_BUTTON"
        /**
         * Internal so that ExpandFullyDelegate can read the same flag.
         */
        internal const val ARG_EXPAND_FULLY = "ARG_EXPAND_FULLY"

        /**
         * Render publishes PickHere through this shared channel under the key ABOUT_SHOP_RESULT.
         */
        val RESULT = FragmentResultWrapper<AboutShopResult>("ABOUT_SHOP_RESULT")

        fun newInstance(
            shop: Shop,
            location: GeoPoint?,
            deliveryDate: DeliveryOption?,
            showMap: Boolean,
            showSelectShopButton: Boolean,
            expandFully: Boolean
        ) = NewAboutShopFragment().apply {
            // Reuses any existing bundle. A null location or delivery date is stored as a null
            // entry, which readArgument returns as null.
            arguments = (arguments ?: Bundle()).apply {
                putParcelable(ARG_SHOP, shop)
                putParcelable(ARG_LOCATION, location)
                putParcelable(ARG_DELIVERY_DATE, deliveryDate)
                putBoolean(ARG_SHOW_MAP, showMap)
                putBoolean(ARG_SHOW_SELECT_SHOP_BUTTON, showSelectShopButton)
                putBoolean(ARG_EXPAND_FULLY, expandFully)
            }
        }
    }
}

// Reads a fragment argument, falling back to [default] when it is absent.
private inline fun <reified T : Any> Fragment.readArgument(key: String, default: T? = null): T? {
    // Falls back to default when the entry is absent or null. For example,
    // readArgument(ARG_SHOW_MAP, false) with no entry returns false.
    val value = arguments?.get(key) ?: default
    // The reified T lets this type check run at runtime. A value of the wrong type throws, while
    // null passes through to the caller.
    if (value != null && value !is T) {
        throw ClassCastException("Property $key has different class type")
    }
    return value
}
