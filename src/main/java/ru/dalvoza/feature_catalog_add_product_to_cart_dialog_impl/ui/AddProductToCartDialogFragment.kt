package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import locator.ServiceLocator
import ru.dalvoza.catalog.add_product_to_cart.CatalogAddProductToCartRouter
import ru.dalvoza.catalog.add_product_to_cart.CatalogAddProductToCartRouterImpl
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddProductToCartDialogViewModel
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

/**
 * The bottom sheet that adds the catalog product given in the arguments to the cart; it closes
 * itself once the product is added.
 */
class AddProductToCartDialogFragment : ComposeBottomSheetDialogFragment() {

    /** Built on first use from the arguments and the use cases the registered router holds. */
    private val viewModelDelegate = lazy {
        val router = ServiceLocator.instance.get(CatalogAddProductToCartRouter::class.java) as CatalogAddProductToCartRouterImpl
        @Suppress("DEPRECATION")
        val product = requireNotNull(requireArguments().getParcelable<Product>(ARG_PRODUCT))
        AddProductToCartDialogViewModel(product, router.addProductToCart.get(), router.cartDataSource.get())
    }
    private val viewModel by viewModelDelegate

    @Composable
    override fun SheetContent() {
        val state by viewModel.state.collectAsState()
        LaunchedEffect(viewModel) {
            viewModel.output.collect { output ->
                when (output) {
                    AddProductToCartDialogViewModel.Output.Close -> dismiss()
                }
            }
        }
        AddProductToCartDialogContent(state)
    }

    override fun onDestroy() {
        if (viewModelDelegate.isInitialized()) viewModel.dispose()
        super.onDestroy()
    }

    companion object {
        private const val ARG_PRODUCT = "product"

        fun newInstance(product: Product): AddProductToCartDialogFragment =
            AddProductToCartDialogFragment().apply { arguments = bundleOf(ARG_PRODUCT to product) }
    }
}
