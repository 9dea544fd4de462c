package ru.dalvoza.presentation.catalog.product_scanner

import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.check.CheckedProduct
import ru.dalvoza.domain.order.ShopBalance
import scanner.ContainerCallbacks

/** What the product check scanner's presenter asks its screen to open. */
interface ProductScannerView : ContainerCallbacks {
    fun showProduct(productView: Product)
    fun showCheckResult(checkProduct: CheckedProduct)
    fun showCartItems(cart: Cart, shopId: String, balances: List<ShopBalance>)
}
