/*
 * Pushes a product screen for the deep link's article and size onto the given root, tagged with
 * the deep-route source.
 */
package ru.dalvoza.retail.presentation.route

import app.navigation.route
import app.navigation.RootCommand
import app.navigation.ForwardCommand2
import app.deeplink.ArticleDeepLink
import locator.ServiceLocator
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
) : (RootCommand) -> Unit {

    override fun invoke(router: RootCommand) {

        // ForwardCommand2 stacks the product screen on top of the current one, whereas the
        // promotion and web-page callbacks replace it. The false argument is passed as in
        // DeliveryPackagingCallback.
        router.dispatch(
            ForwardCommand2(
                ServiceLocator.get(ProductRouter::class.java)
                    .createProductFragmentById(productRoute.article, productRoute.size)
                    .also { fragment ->
                        fragment.setRouteSource(source)
                    }
                    .route(),
                false
            )
        )
    }
}
