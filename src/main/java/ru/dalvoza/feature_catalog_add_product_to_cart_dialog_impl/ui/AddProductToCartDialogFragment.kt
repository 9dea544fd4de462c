package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import locator.ServiceLocator
import ru.dalvoza.catalog.add_product_to_cart.CatalogAddProductToCartRouter
import ru.dalvoza.catalog.add_product_to_cart.CatalogAddProductToCartRouterImpl
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStoreFactory
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddProductToCartDialogViewModel
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddProductToCartDialogViewModelImpl
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

/**
 * The bottom sheet that adds the catalog product given in the arguments to the cart; it closes
 * itself once the product is added.
 */
class AddProductToCartDialogFragment : ComposeBottomSheetDialogFragment() {

    /** Built on first use from the arguments and the use cases the registered router holds. */
    private val viewModelDelegate = lazy {
        val router = ServiceLocator.instance.get(CatalogAddProductToCartRouter::class.java) as CatalogAddProductToCartRouterImpl
        val arguments = requireArguments()
        @Suppress("DEPRECATION")
        val product = requireNotNull(arguments.getParcelable<Product>(ARG_PRODUCT))
        AddProductToCartDialogViewModelImpl(product, 1f, arguments.getString(ARG_SOURCE).orEmpty()) {
            AddProductToCartDialogStoreFactory(DefaultStoreFactory(), router.addProductToCart.get(), router.cartDataSource.get())
        }
    }
    private val viewModel: AddProductToCartDialogViewModel by viewModelDelegate

    @Composable
    override fun SheetContent() {
        val state by viewModel.state.collectAsState(viewModel.initialState)
        LaunchedEffect(viewModel) {
            viewModel.outputs.collect { output ->
                when (output) {
                    // No cart screen opens from the sheet here: the check's cart is on the checks tab.
                    AddProductToCartDialogViewModel.Output.Close, AddProductToCartDialogViewModel.Output.OpenCart -> dismiss()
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
        private const val ARG_SOURCE = "source"

        fun newInstance(product: Product, source: String): AddProductToCartDialogFragment =
            AddProductToCartDialogFragment().apply { arguments = bundleOf(ARG_PRODUCT to product, ARG_SOURCE to source) }
    }
}
