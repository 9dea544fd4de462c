/*
 * Shows one shop's details on a Compose screen driven by a presenter, and turns the presenter's
 * one-off events into navigation, dialogs, a map intent and a share action. The presenter is built
 * lazily from the injector with the fragment's componentContext and the shop id read from the
 * arguments. Routers come from the service locator through delegates. onCreate links the
 * how-to-get dialog's results back to the presenter, and Render subscribes to state and collects
 * events for as long as the composition is active.
 */
package ru.dalvoza.detail.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import dialogs.DialogNavigation
import kotlinx.coroutines.flow.collectLatest
import helpers.NavigationHelper
import locator.ServiceLocator
import logging.Logger
import app.delivery2.toProductImage
import app.navigation.ExitCommand
import app.navigation.route
import result.HowToGetResult
import ru.dalvoza.PhotoViewRouter
import ru.dalvoza.PromotionRouter
import ru.dalvoza.detail.R
import ru.dalvoza.detail.di.ShopDetailInjector
import ru.dalvoza.detail.presentation.DetailPresenter as ShopDetailViewModel
import ru.dalvoza.detail.presentation.DetailPresenter.ShopDetailEvent
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.extension.shareText as shareShopInfo
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.shops.dialogs.route.ui.HowToGetFragment
import java.net.URLEncoder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ShopDetailFragment : ComposeFragment() {

    private val shopIdDelegate = ShopIdArgumentDelegate(this)
    private val photoViewRouterDelegate = PhotoViewRouterLocator
    private val promotionRouterDelegate = PromotionRouterLocator

    /**
     * Built on first access, either from Render or from a dialog result, so shopId is read only at
     * that point and the arguments must already hold it.
     */
    private val viewModel: ShopDetailViewModel by lazy {
        ShopDetailInjector.component.shopDetailFactory().create(
            componentContext,
            shopId,
        )
    }

    private val shopId: String by shopIdDelegate
    private val photoViewRouter: PhotoViewRouter by photoViewRouterDelegate
    private val promotionRouter: PromotionRouter by promotionRouterDelegate

    // Reads the shop id from the fragment arguments.
    private class ShopIdArgumentDelegate(
        private val fragment: Fragment,
    ) : ReadOnlyProperty<Any?, String> {

        /**
         * Runs on every read of shopId, looking the key up again each time; a value of another
         * type throws ClassCastException, and a missing key makes the cast to non-null String
         * throw NullPointerException.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): String {
            val value = fragment.arguments?.get("ARG_SHOP_ID")
            if (value != null && value !is String) {
                throw ClassCastException("Property ARG_SHOP_ID has different class type")
            }
            return value as String
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only OK clicks reach the presenter; any other dialog result is ignored.
        HowToGetFragment.resultDispatcher.listen(this) { result ->
            if (result is HowToGetResult.OkClick) {
                viewModel.onOkClicked()
            }
        }
    }

    @Composable
    override fun Render() {
        val state by viewModel.states.subscribeAsState()
        // Keyed on the presenter, which the lazy delegate never replaces, so collection starts
        // once per composition.
        LaunchedEffect(viewModel) {
            viewModel.events.collectLatest { event ->
                // A failing event handler must not cancel the collection.
                runCatching { handleEvent(event) }
                    .onFailure { Logger.error(it) }
            }
        }
        ShopDetailScreenContent(
            onCloseClick = viewModel::onBackPressed,
            state = state,
        )
    }

    private fun handleEvent(event: ShopDetailEvent) {
        when (event) {
            ShopDetailEvent.Close -> {
                getRouter().execute(ExitCommand)
            }

            is ShopDetailEvent.ShowPhotos -> {
                // The shop images are converted to the product image type the photo viewer
                // accepts, and the tapped index is passed along with them.
                val images = event.images.map { it.toProductImage() }
                // showNow commits the dialog synchronously rather than queuing the transaction.
                photoViewRouter.createPreviewFragment(event.photoIndex, images)
                    .showNow(parentFragmentManager, "TAG_SHOW_PHOTOS")
            }

            is ShopDetailEvent.ShowHowToGet -> {
                val shop: Shop = event.shop
                val modal = HowToGetFragment().apply {
                    // A freshly created fragment has no arguments, so a new Bundle is normally
                    // made to carry the shop under the key "shop".
                    arguments = (arguments ?: Bundle()).apply {
                        this.putParcelable("shop", shop)
                    }
                }
                DialogNavigation.showDialog("TAG_HOW_TO_GET", modal.route(), getRouter())
            }

            is ShopDetailEvent.OpenMap -> {
                val context = requireContext()
                // Coordinates come from the event's address pair, while the label text comes from
                // the shop's address string.
                val (latitude, longitude) = event.address
                // Encoded for the geo URI query, so "Main St 5" becomes "Main+St+5", giving
                // "geo:55.7,37.6?q=55.7,37.6(Main+St+5)".
                val encodedAddress = URLEncoder.encode(event.shop.address, "UTF-8")
                val mapIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude($encodedAddress)"),
                )

                // With no app able to handle geo URIs, a toast is shown instead of starting an
                // activity that cannot be resolved.
                if (mapIntent.resolveActivity(context.packageManager) != null) {
                    startActivity(mapIntent)
                } else {
                    Toast.makeText(context, R.string.no_application_found, Toast.LENGTH_LONG).show()
                }
            }

            is ShopDetailEvent.OpenPromotion -> {
                NavigationHelper.navigate(
                    promotionRouter.createPromotionFragment(event.promotion.id).route(),
                    false,
                    getRouter(),
                )
            }

            is ShopDetailEvent.Share -> {
                val shop = event.shop
                // The four shop fields fill the template's placeholders in this order: name,
                // address, phone, schedule.
                val shareShopInfo = requireContext().getString(
                    R.string.share_shop_info,
                    shop.name,
                    shop.address,
                    shop.phone,
                    shop.schedule,
                )
                // If the fragment is detached, activity is null and nothing is shared.
                activity?.shareShopInfo(shareShopInfo)
            }
        }
    }

    companion object {

        /**
         * Resolved from the service locator on every property read; the result is not cached.
         */
        object PhotoViewRouterLocator : ReadOnlyProperty<Any?, PhotoViewRouter> {

            override fun getValue(thisRef: Any?, property: KProperty<*>): PhotoViewRouter {
                return ServiceLocator.instance.get(PhotoViewRouter::class.java)
            }
        }

        object PromotionRouterLocator : ReadOnlyProperty<Any?, PromotionRouter> {

            override fun getValue(thisRef: Any?, property: KProperty<*>): PromotionRouter {
                return ServiceLocator.instance.get(PromotionRouter::class.java)
            }
        }
    }
}
