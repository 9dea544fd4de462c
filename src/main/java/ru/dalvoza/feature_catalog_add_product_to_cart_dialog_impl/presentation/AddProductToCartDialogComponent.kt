package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import appinfo.ApplicationInfo
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.doOnDestroy
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStoreFactory

/**
 * The add-to-cart sheet as a Decompose component: the sheet's view model for [product], its row
 * scaled by [itemHeight], its store made by [storeFactoryProvider]; the view model ends with the
 * component's lifecycle. The sheet opens here from no other screen, so it may offer the cart.
 */
class AddProductToCartDialogComponent(
    storeFactoryProvider: AddProductToCartDialogStoreFactory.PrintEventReady,
    val rxHolder: RxHolder,
    val applicationInfo: ApplicationInfo,
    componentContext: DefaultComponentContext,
    product: Product,
    itemHeight: Float,
) : ComponentContext by componentContext {

    val viewModel: AddProductToCartDialogViewModel =
        AddProductToCartDialogViewModelImpl(product, itemHeight, "", storeFactoryProvider::create)

    init {
        lifecycle.doOnDestroy(viewModel::dispose)
    }

    /** Makes the component for a product (the graph's [AddProductToCartPresenterFactory]). */
    fun interface PresenterArgs {
        fun create(componentContext: DefaultComponentContext, product: Product, value: Float): AddProductToCartDialogComponent
    }
}
