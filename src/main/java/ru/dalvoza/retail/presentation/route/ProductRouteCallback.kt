package ru.dalvoza.retail.presentation.route

import app.deeplink.ArticleDeepLink
import locator.ServiceLocator
import routing.Forward
import routing.Router
import routing.toScreen
import ru.dalvoza.ProductRouter
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute.DeepRouteSource
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

/**
 * Колбэк для навигации на страницу товара
 */
internal class ProductRouteCallback(
    private val navigator: ProductRouteNavigator,
    private val productRoute: ArticleDeepLink,
    private val source: DeepRouteSource,
) : (Router) -> Unit {

    /**
     * Forward pushes the product screen on top, unlike the Replace used by the other callbacks, so
     * back returns to the previous screen.
     */
    override fun invoke(router: Router) {

        router.executeCommands(
            Forward(
                ServiceLocator.get(ProductRouter::class.java)
                    .createProductFragmentById(productId = productRoute.article, productSize = productRoute.size)
                    .also { fragment ->
                        fragment.setRouteSource(source)
                    }
                    .toScreen(),
                false
            )
        )
    }
}
