/*
 * Hosts the quick purchase screen of a checked product and wires it to a view model built here
 * from the app graph. The view model is lazy, so it and its subscriptions are created the first
 * time renderContent reads its states. Store states close the screen (Idle) or show a toast
 * (Error). View model Exit events hand an optional ProductAction to the opener through
 * ResultListener and then close the screen. The store subscription is disposed in onDestroy, and
 * the event collection runs in the fragment's lifecycle scope.
 */
package ru.dalvoza.presentation.product.quickpurchase.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import android.widget.Toast
import androidx.compose.ui.res.stringResource
import io.reactivex.disposables.CompositeDisposable
import ru.dalvoza.domain.cart.AddPickupNowProductToCheck
import ru.dalvoza.domain.cart.AddProductToCart
import ru.dalvoza.domain.cart.RemoveProductFromCart
import ru.dalvoza.domain.cart.CartUseCase
import app.catalog.CatalogComponentProvider
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShop
import ru.dalvoza.presentation.cart.CartProductFilter
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStore
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreImpl
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import ru.dalvoza.domain.cart.NotEnoughSizeBalanceException
import ru.dalvoza.domain.check.CheckBarcode
import ru.dalvoza.domain.check.CheckProduct
import ru.dalvoza.domain.check.CheckResetter
import ru.dalvoza.domain.check.CheckedProduct
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import ru.dalvoza.QuickPurchaseSource
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.order.ShopBalance
import ru.dalvoza.product.ProductAction
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.product.ProductSummary
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaTopAppBar
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import ru.dalvoza.design.DesignConfig
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchaseProductViewModelImpl
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchaseOutput
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The quick purchase screen of a product found by a check: its "source" argument is a
 * [QuickPurchaseSource]. It shows the checked product with its barcode and puts it into the check.
 */
class QuickPurchaseProductFragment : ComposeFragment() {

    /**
     * Null when the fragment has no arguments or no source; building the view model then fails on
     * checkNotNull.
     */
    @Suppress("DEPRECATION")
    private fun source(): QuickPurchaseSource? = arguments?.getParcelable(ARG_SOURCE)

    @Composable
    override fun renderContent() {
        // Reading viewModel here is what first builds it, together with its state and event
        // subscriptions.
        val state by viewModel.states.subscribeAsState()
        QuickPurchaseProductScreen(state, DesignConfig())
    }

    private val disposables = CompositeDisposable()

    /**
     * The quick purchase view model over the store: the store's AddToCart puts the
     * product into the check (and the customer's cart when it is in stock); Idle after it goes back to the
     * scanner, an Error tells why.
     */
    private val viewModel: QuickPurchaseProductViewModelImpl by lazy {
        // Fails with this message if the app's component holder is not set when the view model is
        // first built.
        val graph = checkNotNull(app.di.ComponentHolder.instance) { "The app graph is not built yet" }
        val check = graph.getCheckRepository()
        val cart = graph.getCartRepository()
        // The add use case combines barcode lookup, check reset, check product and cart adding,
        // all over the same check repository. The cart adder uses the auth repository and the cart
        // repository.
        val add = AddPickupNowProductToCheck(
            graph.rxHolder, CheckBarcode(check), CheckResetter(check), CheckProduct(check),
            AddProductToCart(graph.rxHolder, graph.getAuthRepository2(), cart), check,
        )
        // The referral feature comes from the catalog component holder, which must hold an
        // AppComponentImpl for this cast to pass.
        val links = (CatalogComponentProvider.CatalogComponentHolder.instance as app.di5.AppComponentImpl).referralFeature.get()
        // Builds the store factory for a given source, with one cart repository shared by removal,
        // filtering and adding.
        val stores = object : QuickPurchaseProductStoreFactory.Factory {
            override fun create(source: QuickPurchaseSource) = QuickPurchaseProductStoreFactory(
                DefaultStoreFactory(), graph.schedulers(), RemoveProductFromCart(cart), links,
                GetCurrentEmployeeShop(graph.getEmployeeProfile(), graph.getEmployeeShopsDataSource()),
                add, CartProductFilter(CartUseCase(cart)), source,
            )
        }
        // source() must be present here, or checkNotNull throws IllegalStateException.
        QuickPurchaseProductViewModelImpl(
            AuthStateObservable(graph.getAuthRepository2()), stores, componentContext.instanceKeeper, checkNotNull(source()),
        ).also { viewModel ->
            val states = viewModel.store.states(observer(onNext = { state ->
                when (state) {
                    // Idle closes the screen; any state other than Idle or Error is ignored.
                    QuickPurchaseProductStore.State.Idle -> close()
                    is QuickPurchaseProductStore.State.Error -> {
                        val error = state.err
                        // A NotEnoughSizeBalanceException gets the screen's own text; any other
                        // error passes its own message, which may be null.
                        val message = if (error is NotEnoughSizeBalanceException) {
                            getString(ru.dalvoza.retail.R.string.ac_add_to_cart_not_enough)
                        } else error.message
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                    else -> Unit
                }
            }))
            // The state subscription is wrapped so that clearing disposables in onDestroy stops
            // it.
            disposables.add(io.reactivex.disposables.Disposables.fromAction { states.dispose() })
            // The screen's back button asks the view model to exit: the result (if any) goes to the opener.
            lifecycleScope.launch {
                // Collection runs in lifecycleScope and ends when the fragment's lifecycle is
                // destroyed; only Exit outputs are acted on.
                viewModel.events.collect { output ->
                    if (output is QuickPurchaseOutput.Exit) {
                        // The result is set before close pops this screen, so the opener's
                        // registered listener gets it; a null result just closes.
                        output.result?.let { ResultListener.send(this@QuickPurchaseProductFragment, it) }
                        close()
                    }
                }
            }
        }
    }

    /**
     * Closes through the activity's back handling, which pops the tab's stack; the dispatcher's own
     * fallback skips it (the tab's child fragment manager is not the primary navigation one).
     */
    @Suppress("DEPRECATION")
    private fun close() = requireActivity().onBackPressed()

    override fun onDestroy() {
        // Clears the state subscription before the fragment is torn down.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Hands the screen's [ProductAction] to the screen that opened it (both are in the same
     * fragment manager): [send] from here, [register] in the opener.
     */
    object ResultListener {
        private const val KEY = "quick_purchase_result"
        private const val CART = "cart"
        private const val BALANCES = "balances"
        private const val SHOP_ID = "shop_id"

        @Suppress("DEPRECATION")
        fun register(fragment: Fragment, listener: (ProductAction) -> Unit) {
            // Nothing reaches the listener if the bundle has no cart. Missing balances become an
            // empty list and a missing shop id an empty string.
            fragment.setFragmentResultListener(KEY) { _, bundle ->
                val cart = bundle.getParcelable<Cart>(CART) ?: return@setFragmentResultListener
                val balances = bundle.getParcelableArrayList<ShopBalance>(BALANCES).orEmpty()
                listener(ProductAction.CartShop(cart, balances, bundle.getString(SHOP_ID).orEmpty()))
            }
        }

        fun send(fragment: Fragment, action: ProductAction) {
            // Only CartShop actions set a result, and the keys match those read in register.
            when (action) {
                is ProductAction.CartShop -> fragment.setFragmentResult(
                    KEY,
                    Bundle().apply {
                        putParcelable(CART, action.cart)
                        // Balances are copied into an ArrayList, the type the Bundle stores.
                        putParcelableArrayList(BALANCES, ArrayList(action.shopBalances))
                        putString(SHOP_ID, action.shopId)
                    },
                )
            }
        }
    }

    companion object {
        private const val ARG_SOURCE = "source"

        /**
         * Gives access to the same ResultListener object through the companion.
         */
        val resultListener: ResultListener get() = ResultListener
    }
}
