package locatormodules

import ru.dalvoza.TwoCanPaymentRouterImpl
import ru.dalvoza.twocan.TwoCanPaymentRouter
import android.content.Context
import app.catalog.CatalogComponentProvider
import app.di.ComponentHolder
import app.di5.CatalogGroupsGraph
import catalog.CatalogNavigatorImpl
import config.PromotionConfig
import biometric.BiometricDataSource
import feature.companyswitcher.CompanySwitcherFragmentFactory
import feature.companyswitcher.CompanySwitcherFragmentProvider
import locator.ServiceLocator
import ru.dalvoza.AuthRouter
import ru.dalvoza.AuthRouterImpl
import ru.dalvoza.CatalogFeatureConfig
import ru.dalvoza.CatalogFeatureConfigProvider
import ru.dalvoza.CatalogNavigator
import ru.dalvoza.CommonRouter
import ru.dalvoza.CustomerAuthFlowRouterImpl
import ru.dalvoza.DeliveryScreens
import ru.dalvoza.DeliveryScreensImpl
import ru.dalvoza.EmployeeScreens
import ru.dalvoza.EmployeeScreensImpl
import ru.dalvoza.FullScreenRouter
import ru.dalvoza.FullScreenRouterImpl
import ru.dalvoza.HomeFragmentFactory
import ru.dalvoza.HomeScreenFactoryImpl
import ru.dalvoza.MotivationRouter
import ru.dalvoza.MotivationRouterImpl
import ru.dalvoza.PhotoPicker
import ru.dalvoza.PhotoPickerImpl
import ru.dalvoza.PhotoPreviewFactory
import ru.dalvoza.PhotoPreviewFactoryImpl
import ru.dalvoza.ProblemRouter
import ru.dalvoza.ProblemRouterImpl
import ru.dalvoza.ProductNavigatorImpl
import ru.dalvoza.ProductRouter
import ru.dalvoza.PromotionNavigator
import ru.dalvoza.PromotionScreenFactory
import ru.dalvoza.ReferralScreens
import ru.dalvoza.ReferralSharingRouterImpl
import ru.dalvoza.ScreenFactoryImpl
import ru.dalvoza.SupportCaseFactory
import ru.dalvoza.StoriesFactoryImpl
import ru.dalvoza.StoriesRouter
import ru.dalvoza.SupportCaseFactoryImpl
import ru.dalvoza.WebPageNavigator
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.navgroup.NavGroupNavigator
import ru.dalvoza.presentation.catalog.groups.presentation.CatalogGroupsViewModelImpl
import ru.dalvoza.retail.presentation.CheckScreenRouter
import ru.dalvoza.retail.presentation.CatalogSearchCoordinator
import ru.dalvoza.retail.presentation.SearchScreenConfigProvider
import ru.dalvoza.secure.SecureAuthRouter
import ru.dalvoza.secure.SecureAuthRouterImpl
import ru.dalvoza.shops.ShopsPresenterFactory
import ru.dalvoza.shops.ShopsPresenterFactoryImpl
import ru.dalvoza.NameSuggestionsLauncher
import ru.dalvoza.catalog.add_product_to_cart.CatalogAddProductToCartRouter
import ru.dalvoza.catalog.add_product_to_cart.CatalogAddProductToCartRouterImpl
import ru.dalvoza.NameSuggestionsScreens
import ru.dalvoza.OrderRouter
import ru.dalvoza.PersonScreenFactory
import ru.dalvoza.ProfileEditNavigator
import ru.dalvoza.OrderRouterImpl
import ru.dalvoza.NavigationGroupsRouter
import ru.dalvoza.NavigationGroupsRouterImpl
import ru.dalvoza.ShopsRouter
import ru.dalvoza.ShopsRouterImpl
import ru.dalvoza.retail.presentation.UnsupportedNavigator
import ru.dalvoza.review.InAppReviewRouter
import ru.dalvoza.review.InAppReviewRouterImpl
import ru.dalvoza.region.select.SelectRegionRouter
import ru.dalvoza.region.select.SelectRegionRouterImpl
import scanner.CodeScannerFactory
import scanner.CodeScannerFactoryImpl

/**
 * The app's own services that screens look up in ServiceLocator: the login and PIN-lock routers
 * that NavigationActivity opens first, the PIN store it decides between them by, the photo picker
 * and preview, the code scanner, the problem, delivery, motivation and web page screens, the
 * main screen's home and profile tabs, the support case screen, the image viewer and the
 * referral screens, the customer sign-in flow, the catalog search's look, the company
 * switcher, the catalog groups' view model factory, the catalog screens' navigator, the
 * shops presenter factory, the employee menu's navigator, the promotion screens, the home
 * tab's stories and the product screens. Each is created on
 * its first lookup; the PIN store comes from the app component, so it is asked for only after
 * the Application has built that.
 */
class AppContextModule(private val context: Context) : ServiceLocator.Module {

    override fun register(locator: ServiceLocator) {
        locator.register(AuthRouter::class.java) { AuthRouterImpl() }
        locator.register(SecureAuthRouter::class.java) { SecureAuthRouterImpl() }
        locator.register(BiometricDataSource::class.java) {
            checkNotNull(ComponentHolder.instance) { "The app component is not built yet" }.getShopClient()
        }
        locator.register(PhotoPicker::class.java) { PhotoPickerImpl(context.applicationContext) }
        locator.register(PhotoPreviewFactory::class.java) { PhotoPreviewFactoryImpl() }
        locator.register(CodeScannerFactory::class.java) { CodeScannerFactoryImpl() }
        locator.register(ProblemRouter::class.java) { ProblemRouterImpl() }
        locator.register(DeliveryScreens::class.java) { DeliveryScreensImpl() }
        locator.register(WebPageNavigator::class.java) { ScreenFactoryImpl() }
        locator.register(CommonRouter::class.java) { ScreenFactoryImpl() }
        locator.register(MotivationRouter::class.java) { MotivationRouterImpl() }
        locator.register(HomeFragmentFactory::class.java) { HomeScreenFactoryImpl }
        locator.register(EmployeeScreens::class.java) { EmployeeScreensImpl() }
        locator.register(SupportCaseFactory::class.java) { SupportCaseFactoryImpl() }
        locator.register(FullScreenRouter::class.java) { FullScreenRouterImpl }
        locator.register(ReferralScreens::class.java) { ReferralSharingRouterImpl() }
        locator.register(CustomerAuthFlowRouter::class.java) { CustomerAuthFlowRouterImpl() }
        locator.register(CompanySwitcherFragmentProvider::class.java) { CompanySwitcherFragmentFactory }
        locator.register(CatalogGroupsViewModelImpl.Factory::class.java) { CatalogGroupsGraph.create() }
        locator.register(CatalogNavigator::class.java) {
            CatalogNavigatorImpl(SearchScreenConfigProvider(), CatalogSearchCoordinator())
        }
        locator.register(ShopsPresenterFactory::class.java) { ShopsPresenterFactoryImpl() }
        locator.register(PromotionNavigator::class.java) { PromotionScreenFactory(PromotionConfig()) }
        locator.register(StoriesRouter::class.java) { StoriesFactoryImpl() }
        locator.register(ProductRouter::class.java) { ProductNavigatorImpl(CheckScreenRouter()) }
        // Shops hand out no coordinator of their own here: the employee app has only UnsupportedNavigator.
        locator.register(ShopsRouter::class.java) { ShopsRouterImpl(UnsupportedNavigator()) }
        locator.register(InAppReviewRouter::class.java) { InAppReviewRouterImpl() }
        locator.register(SelectRegionRouter::class.java) { SelectRegionRouterImpl() }
        locator.register(OrderRouter::class.java) { OrderRouterImpl() }
        locator.register(TwoCanPaymentRouter::class.java) { TwoCanPaymentRouterImpl(context) }
        locator.register(NavigationGroupsRouter::class.java) { NavigationGroupsRouterImpl() }
        locator.register(ProfileEditNavigator::class.java) { PersonScreenFactory }
        locator.register(NameSuggestionsLauncher::class.java) { NameSuggestionsScreens }
        // The catalog's add-to-cart dialog takes the app graph's add-to-cart use case and cart source.
        locator.register(CatalogAddProductToCartRouter::class.java) {
            (CatalogComponentProvider.CatalogComponentHolder.instance as app.di5.AppComponentImpl).let {
                CatalogAddProductToCartRouterImpl(it.addProductToCartApplicationAware, it.cartDataSource)
            }
        }
        // The employee menu's navigator comes from the app graph (app.di5), which keeps itself in
        // the catalog component holder when it is built.
        locator.register(NavGroupNavigator::class.java) {
            (CatalogComponentProvider.CatalogComponentHolder.instance as app.di5.AppComponent).feedback
        }
        // The employee app's search opens over the screen it is started from.
        locator.register(CatalogFeatureConfigProvider::class.java) {
            CatalogFeatureConfigProvider {
                object : CatalogFeatureConfig {
                    override val searchScreenConfig = CatalogFeatureConfig.SearchScreenConfig(
                        CatalogFeatureConfig.SearchScreenConfig.ScreenStyle.TRANSPARENT
                    )
                }
            }
        }
    }
}
