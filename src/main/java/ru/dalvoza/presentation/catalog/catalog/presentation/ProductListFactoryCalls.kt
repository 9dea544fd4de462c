package ru.dalvoza.presentation.catalog.catalog.presentation

import com.arkivanov.decompose.ComponentContext
import feature.companyswitcher.ProductListComponent
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductFilterParams
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.feature.catalog.product.list.DefaultProductListComponent

/**
 * The product list factory under the parameter names the catalog component uses: [productsIds]
 * are the list's segments, [onShowCartDialog] gets the product whose cart dialog is asked for and
 * [onGoToCart] opens the cart.
 */
internal fun ProductListComponent.ProductListComponentFactory.create(
    productsIds: List<String>,
    sort: ProductsSort?,
    productFilterParams: ProductFilterParams,
    context: ComponentContext,
    onProductClickAction: (Product) -> Unit,
    onShowCartDialog: (Product) -> Unit,
    onGoToCart: () -> Unit,
): DefaultProductListComponent = create(
    items = productsIds,
    sortType = sort,
    params = productFilterParams,
    componentContext = context,
    failureHandler = onProductClickAction,
    offset = { product, _ -> onShowCartDialog(product) },
    sz = onGoToCart,
)
