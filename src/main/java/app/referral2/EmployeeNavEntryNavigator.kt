/*
 * Turns one server-described navigation entry into a transition in the app. Each call builds a
 * fresh ReferralNavigator from the injected factory. The entry's action then decides what happens:
 * open a web screen, hand a URL to another app, push or show a fragment through the root router,
 * or switch a tab. Web-style actions prepend serverUrl to relative paths and pass the entry name
 * and auth type along. Screen actions wrap a fragment with ScreenFactory and dispatch a forward or
 * dialog command. No state is kept between calls, so each navigate call stands alone.
 */
package app.referral2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import di.ServiceLocator
import app.navigation.ForwardCommand2
import app.navigation.RootCommand
import navigation.ScreenFactory
import app.navigation.ShowDialogCommand2
import app.share.ReferralLink
import app.tabs.TabRouter
import app.tabs.TabRouterHolder
import webview.WebViewAuthType
import ru.dalvoza.CatalogNavigator
import ru.dalvoza.ShopsRouter
import ru.dalvoza.WebPageSource
import ru.dalvoza.domain.profile.employee.NavigationEntry
import ru.dalvoza.domain.referral.ReferralLinkResourceType
import ru.dalvoza.navgroup.NavGroupNavigator
import ru.dalvoza.presentation.profile.employee.EmployeeProfileFragment

/**
 * Адаптер NavGroupNavigator -> ReferralNavigator для элементов навигационной группы.
 */
class EmployeeNavEntryNavigator(
    private val actualEmployeeNavEntryNavigatorFactory: ReferralNavigator.ReferralNavigatorFactory,
) : NavGroupNavigator {
    /**
     * Screen kinds without a branch below fall into else and do nothing.
     */
    override fun navigate(
        context: Context,
        router: RootCommand,
        navigationEntry: NavigationEntry,
        serverUrl: String,
        webViewAuthType: WebViewAuthType,
    ) {
        // Binds the given context and router into a new bundle on every call; every branch reads
        // its routers and RouterNavigator from this object.
        val referralNavigator = actualEmployeeNavEntryNavigatorFactory.create(context, router)
        // Webview and Page treat their URL as relative to serverUrl, while Link uses its URL as
        // given.
        when (val action = navigationEntry.action) {
            is NavigationEntry.NavigationAction.Webview -> {
                // Plain string concatenation: serverUrl "base" and url "/help" give "base/help",
                // so no slash is added or removed and one side must supply it.
                referralNavigator.navigator.navigateToScreen(
                    serverUrl + action.url,
                    navigationEntry.name,
                    webViewAuthType,
                )
            }

            is NavigationEntry.NavigationAction.External -> {
                val url = action.url
                // The intent leaves the app and targets whichever installed activity can view the
                // parsed URI.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                val navigator = referralNavigator.navigator
                // The activity is started from the context held by RouterNavigator rather than
                // from the context parameter of navigate.
                val actionContext = navigator.context
                // Without this check startActivity would throw ActivityNotFoundException when no
                // app can handle the URI; here that case is silently skipped.
                if (intent.resolveActivity(actionContext.packageManager) != null) {
                    actionContext.startActivity(intent)
                }
            }

            is NavigationEntry.NavigationAction.Link -> {
                // URLUtil.isValidUrl only accepts URLs with a recognised scheme, so a relative
                // path is dropped here instead of being prefixed with serverUrl.
                if (URLUtil.isValidUrl(action.url)) {
                    referralNavigator.navigator.navigateToScreen(
                        action.url, navigationEntry.name, webViewAuthType
                    )
                }
            }

            is NavigationEntry.NavigationAction.Page -> {
                // An explicit path wins; otherwise the value is wrapped in slashes, e.g. value
                // "orders" gives "/orders/".
                val path = action.path ?: "/${action.value}/"
                // The built path joins serverUrl the same way as in the Webview branch, for
                // example "base" plus "/orders/".
                referralNavigator.navigator.navigateToScreen(
                    serverUrl + path, navigationEntry.name, webViewAuthType
                )
            }

            is NavigationEntry.NavigationAction.Screen -> {
                when (val screen = action.screen) {
                    is NavigationEntry.ScreenAction.ListScreen -> {
                        // With null children nothing happens; otherwise the child entries become a
                        // nested group fragment that is pushed forward.
                        navigationEntry.children?.let { subItems ->
                            val groupRouter = referralNavigator.navigationGroupRouter
                            referralNavigator.router.execute(
                                ForwardCommand2(ScreenFactory.create(groupRouter.createGroupFragment(subItems)), false)
                            )
                        }
                    }

                    is NavigationEntry.ScreenAction.Catalog -> {
                        referralNavigator.router.execute(
                            ForwardCommand2(ScreenFactory.create(referralNavigator.catalogRouter.getGroupsFragment()), false)
                        )
                    }

                    is NavigationEntry.ScreenAction.CatalogWithValue -> {
                        // Opens the default catalog fragment prefilled with the entry's search
                        // value.
                        referralNavigator.router.execute(
                            ForwardCommand2(
                                ScreenFactory.create(
                                    CatalogNavigator.CatalogDefaults.createDefaultCatalogFragment(
                                        referralNavigator.catalogRouter,
                                        screen.search,
                                    )
                                ),
                                false,
                            )
                        )
                    }

                    is NavigationEntry.ScreenAction.CatalogWithTwoValues -> {
                        // Only screen.value reaches the catalog fragment, through the same factory
                        // as the branch above.
                        referralNavigator.router.execute(
                            ForwardCommand2(
                                ScreenFactory.create(
                                    CatalogNavigator.CatalogDefaults.createDefaultCatalogFragment(
                                        referralNavigator.catalogRouter,
                                        screen.value,
                                    )
                                ),
                                false,
                            )
                        )
                    }

                    is NavigationEntry.ScreenAction.PromotionsWithValue -> {

                        // The entry's promo id chooses which promotion the fragment opens.
                        val promoRouter = referralNavigator.promotionRouter
                        referralNavigator.router.execute(
                            ForwardCommand2(ScreenFactory.create(promoRouter.createPromotionFragment(screen.promoId)), false)
                        )
                    }

                    is NavigationEntry.ScreenAction.CustomerLink -> {
                        val screens = referralNavigator.employeeReferralRouter
                        // The link carries only the EMPLOYEE_REFERRAL_LINK type, with its other
                        // fields null and an empty map, and it reaches the sharing screen wrapped
                        // as a backend page source.
                        val empLink = ReferralLink(
                            null,
                            ReferralLinkResourceType.EMPLOYEE_REFERRAL_LINK,
                            null,
                            mapOf()
                        )
                        // Unlike most screen branches, sharing opens as a dialog instead of a
                        // forward transition.
                        referralNavigator.router.execute(
                            ShowDialogCommand2(
                                null,
                                ScreenFactory.create(screens.createSharing(
                                    WebPageSource.BackendSource(empLink)
                                ))
                            )
                        )
                    }

                    is NavigationEntry.ScreenAction.Motivation -> {
                        val motivationRouter = referralNavigator.motivationRouter
                        referralNavigator.router.execute(
                            ForwardCommand2(ScreenFactory.create(motivationRouter.createMotivationFragment(true)), false)
                        )
                    }

                    is NavigationEntry.ScreenAction.My -> {
                        // The profile fragment is built directly, without using any router from
                        // the bundle.
                        referralNavigator.router.execute(
                            ForwardCommand2(ScreenFactory.create(EmployeeProfileFragment()), false)
                        )
                    }

                    is NavigationEntry.ScreenAction.Promotions -> {
                        val promotionNavigator = referralNavigator.promotionRouter
                        referralNavigator.router.execute(
                            ForwardCommand2(ScreenFactory.create(promotionNavigator.createPromotionsFragment(false)), false)
                        )
                    }

                    is NavigationEntry.ScreenAction.Tasks -> {
                        // Switches tabs through the global TabRouterHolder, so the bundle's root
                        // router is not involved.
                        TabRouterHolder.router.selectTab("TASKS")
                    }

                    is NavigationEntry.ScreenAction.Shops -> {
                        // ShopsRouter comes straight from the service locator and already returns
                        // a screen, so its result is not wrapped with ScreenFactory; both
                        // arguments are null.
                        val shopsRouter = ServiceLocator.get(ShopsRouter::class.java)
                        referralNavigator.router.execute(ForwardCommand2(shopsRouter.createShopsScreen(null, null), false))
                    }

                    is NavigationEntry.ScreenAction.CompanySwitcher -> {
                        // Like sharing, the company switcher opens as a dialog.
                        referralNavigator.router.execute(
                            ShowDialogCommand2(null, ScreenFactory.create(referralNavigator.companySwitcherRouter.create()))
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
