/*
 * Turns a banner click into navigation. Most action types build a screen from a router taken from
 * ServiceLocator, wrap it with route() and dispatch it as a ReplaceCommand to whatever router
 * getRouter returns at click time. Page and Webview open the same web page screen, with an auth
 * type taken from the application's service type. Link actions try in-app deep navigation first
 * and fall back to an external activity through startActivity. The router and the deep handler are
 * supplied as lambdas, so they are looked up on each click rather than at construction.
 */
package app.banner

import android.content.Context
import android.content.Intent
import android.net.Uri
import appinfo.ApplicationInfo
import locator.ServiceLocator
import app.core.ServiceType
import app.navigation.ReplaceCommand
import app.navigation.RootCommand
import app.navigation.route
import promotion.Banner.Action as BannerType
import ru.dalvoza.CatalogNavigator
import webview.WebViewAuthType
import ru.dalvoza.CommonRouter
import ru.dalvoza.ProductRouter
import ru.dalvoza.PromotionRouter
import ru.dalvoza.presentation.base.navigation.deep.DeepNavigationHandler

class BannerClickHandler(
    private val applicationInfo: ApplicationInfo,
    private val getRouter: () -> RootCommand?,
    private val startActivity: (Intent) -> Unit,
    private val deepNavigationHandler: () -> DeepNavigationHandler,
) {
    fun handleBannerClick(context: Context, bannerType: BannerType) {
        when (bannerType) {
            is BannerType.Promotion -> {
                // The screen is built before the router is requested
                val promotionScreen = ServiceLocator.get(PromotionRouter::class.java)
                    .createPromotionFragment(bannerType.promotionId).route()
                // A null router drops the click silently, and the promotion screen created above
                // is then simply discarded.
                getRouter()?.dispatch(
                    ReplaceCommand(
                        promotionScreen
                    )
                )
            }

            is BannerType.Product -> {
                // Built before the router check, like the promotion screen; the second argument is
                // passed as null.
                val productScreen = ServiceLocator.get(ProductRouter::class.java)
                    .createProductFragmentById(bannerType.productId, null).route()
                getRouter()?.dispatch(
                    ReplaceCommand(
                        productScreen
                    )
                )
            }

            is BannerType.Page -> {
                // This when is used as a value with no else branch, so it must cover every
                // ServiceType; adding a value requires a branch here.
                val authType = when (applicationInfo.serviceType) {
                    ServiceType.PRIMARY -> WebViewAuthType.Primary
                    ServiceType.SECONDARY -> WebViewAuthType.Secondary
                }
                // The web screen is built inside the safe-call argument, so it is only created
                // when getRouter returns a router.
                getRouter()?.dispatch(
                    ReplaceCommand(
                        (ServiceLocator.get(CommonRouter::class.java)
                            .createWebPageFragmentDefault(
                                bannerType.url,
                                authType = authType
                            )).route()
                    )
                )
            }

            is BannerType.Webview -> {
                // The auth type is chosen the same way as in the Page branch, and the same
                // default web page screen opens.
                val authType = when (applicationInfo.serviceType) {
                    ServiceType.PRIMARY -> WebViewAuthType.Primary
                    ServiceType.SECONDARY -> WebViewAuthType.Secondary
                }
                getRouter()?.dispatch(
                    ReplaceCommand(
                        (ServiceLocator.get(CommonRouter::class.java)
                            .createWebPageFragmentDefault(
                                bannerType.url,
                                authType = authType
                            )).route()
                    )
                )
            }

            is BannerType.Link -> {
                val deepLink = bannerType.url
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(deepLink)
                }
                // Fetched fresh on each click. An in-app route wins; if none matches and no
                // installed activity can handle the URI, the click does nothing.
                val handler = deepNavigationHandler.invoke()
                if (handler.findRoute(intent) != null) {
                    handler.dispatchIntent(intent)
                } else if (intent.resolveActivity(context.packageManager) != null) {
                    startActivity(intent)
                }
            }

            is BannerType.ProductCategory -> {
                // Uses the same replace flow as the promotion branch, with the default catalog
                // screen for the banner's category.
                val catalogScreen = CatalogNavigator.CatalogDefaults.createDefaultCatalogFragment(
                    ServiceLocator.get(CatalogNavigator::class.java),
                    bannerType.categoryId,
                ).route()
                getRouter()?.dispatch(
                    ReplaceCommand(
                        catalogScreen
                    )
                )
            }

            // Clicks on a banner of an unknown type are ignored.
            is BannerType.Unknown -> Unit
        }
    }
}
