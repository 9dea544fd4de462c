/*
 * Connects the product scanner feature to navigation. The presenter reports through a
 * ProductScannerView whose calls either open a product screen, open a quick-purchase screen for a
 * checked product or hand a submitted cart to the order router. When a fragment attaches, each
 * product action it reports is forwarded to the presenter.
 */
package ru.dalvoza.presentation.catalog.product_scanner

import app.navigation.route
import app.navigation.ForwardCommand2
import androidx.fragment.app.Fragment
import di.ServiceLocator
import scanner.ContainerCallbacks
import scanner.FeatureBase
import scanner.FeatureDependencies
import ru.dalvoza.ProductRouter
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.check.CheckedProduct
import ru.dalvoza.domain.order.ShopBalance
import ru.dalvoza.product.ProductAction
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class CheckProductScannerViewContainer(dependencies: FeatureDependencies) : FeatureBase<ProductScannerView, CheckProductScannerPresenter>(dependencies) {

    private val callbacks = ProductScannerCallbacks()
    /**
     * This is a delegated property, so every read asks the ServiceLocator for the router again
     * instead of keeping one instance.
     */
    private val productRouter by RouterResolver
    override val view: ProductScannerView
        get() = callbacks

    override fun onAttachFragment(fragment: Fragment) {
        // Product actions go to the presenter.
        productRouter.observeProductResult(fragment) { action: ProductAction ->
            presenter.handleAction(action)
        }
    }

    /**
     * The class is inner so that its methods can reach the container's router and productRouter.
     */
    inner class ProductScannerCallbacks : ProductScannerView {

        override fun showProduct(productView: Product) {
            val productFragment = ServiceLocator.instance.get(ProductRouter::class.java).createProductFragment(null, productView)
            router.dispatch(ForwardCommand2(productFragment.route(), false))
        }

        override fun showCheckResult(checkProduct: CheckedProduct) {
            val checkFragment = ServiceLocator.instance.get(ProductRouter::class.java).createQuickPurchaseScreen(checkProduct)
            router.dispatch(ForwardCommand2(checkFragment.route(), true))
        }

        override fun showCartItems(cart: Cart, shopId: String, balances: List<ShopBalance>) {
            // Passes this container's router along with the cart, the shop id and the balances.
            productRouter.orderRouter.onOrderSubmitted(router ,cart, shopId, balances)
        }
    }

    object RouterResolver: ReadOnlyProperty<Any?, ProductRouter> {
        override fun getValue(`this`: Any?, property: KProperty<*>): ProductRouter {
            return ServiceLocator.instance.get(ProductRouter::class.java)
        }

    }
}
