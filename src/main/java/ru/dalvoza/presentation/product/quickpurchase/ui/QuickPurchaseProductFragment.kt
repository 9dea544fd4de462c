package ru.dalvoza.presentation.product.quickpurchase.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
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

/**
 * The quick purchase screen of a product found by a check: its "source" argument is a
 * [QuickPurchaseSource]. It shows the checked product with its barcode.
 */
class QuickPurchaseProductFragment : ComposeFragment() {

    @Suppress("DEPRECATION")
    private fun source(): QuickPurchaseSource? = arguments?.getParcelable(ARG_SOURCE)

    @Composable
    override fun renderContent() {
        val colors = LocalQaNewColors.current
        val typography = LocalQaNewTypography.current
        Column(modifier = Modifier.fillMaxSize()) {
            QaTopAppBar(
                title = {},
                navigationIcon = {
                    QaBackButton(onClick = { requireActivity().onBackPressedDispatcher.onBackPressed() })
                },
            )
            when (val source = source()) {
                is QuickPurchaseSource.FromCheckProduct -> Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                ) {
                    val checked = source.checkProduct
                    ProductSummary(product = checked.product)
                    Text(
                        text = checked.barcode,
                        color = colors.color14,
                        style = typography.body2,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
                null -> Unit
            }
        }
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
            fragment.setFragmentResultListener(KEY) { _, bundle ->
                val cart = bundle.getParcelable<Cart>(CART) ?: return@setFragmentResultListener
                val balances = bundle.getParcelableArrayList<ShopBalance>(BALANCES).orEmpty()
                listener(ProductAction.CartShop(cart, balances, bundle.getString(SHOP_ID).orEmpty()))
            }
        }

        fun send(fragment: Fragment, action: ProductAction) {
            when (action) {
                is ProductAction.CartShop -> fragment.setFragmentResult(
                    KEY,
                    Bundle().apply {
                        putParcelable(CART, action.cart)
                        putParcelableArrayList(BALANCES, ArrayList(action.shopBalances))
                        putString(SHOP_ID, action.shopId)
                    },
                )
            }
        }
    }

    companion object {
        private const val ARG_SOURCE = "source"

        val resultListener: ResultListener get() = ResultListener
    }
}
