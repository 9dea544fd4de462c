package app.promotion2

import app.inject.ScopeRegistry
import app.promotion.PromotionDetailsUseCaseFactory
import app.promotion.PromotionReadUseCaseFactory
import app.promotion.PromotionUpdateUseCaseFactory
import app.promotion.ProductSliderUseCaseFactory
import ru.dalvoza.domain.auth.AuthRepository
import ru.dalvoza.domain.auth.IsCustomerAuthorized
import ru.dalvoza.domain.cart.CartFactory
import ru.dalvoza.domain.catalog.CatalogDeps
import ru.dalvoza.domain.catalog.CatalogRepository
import ru.dalvoza.domain.catalog.CheckIfProductsFavoriteFactory
import ru.dalvoza.domain.catalog.AuthenticatedCatalogFactory
import ru.dalvoza.domain.catalog.FavoritesCacheFactory
import ru.dalvoza.domain.catalog.GetProductFactory
import ru.dalvoza.domain.catalog.GetProductsFactory
import ru.dalvoza.presentation.analytics.TabScreenAnalyticsNotifierFactory
import ru.dalvoza.presentation.cart.CartPromoCodeApplierProvider
import ru.dalvoza.presentation.promotion.details.PromotionDetailsDependencies
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeFactory
import ru.dalvoza.presentation.promotion.promocode.apply.PromocodeApplyDependencies
import ru.dalvoza.presentation.referral.GetWebHostFactory
import ru.dalvoza.presentation.referral.ReferralLinkFactory

/**
 * Manual DI component that is responsible for promotions feature implementation
 */
class PromotionComponent(holder: PromotionComponentHolder) {

    val component: PromotionComponentHolder

    init {
        component = holder
    }

    /**
     * Declared before promotionDependencies, which reads it; Kotlin runs property initialisers in
     * declaration order, so moving it below would pass null.
     */
    val promotionApi: ProductSliderUseCaseFactory = ProductSliderUseCaseFactory(holder.apiProvider)

    /**
     * Shared by both dependency sets below, so list and details screens use one AuthRepository.
     */
    val authRepository: AuthRepository = AuthRepository(holder.authProvider)

    private val analyticsNotifier: TabScreenAnalyticsNotifierFactory = TabScreenAnalyticsNotifierFactory(holder.analytics, holder.navigationNotificator, holder.rxSchedulers)

    private val promotionDependencies: ru.dalvoza.presentation.promotion.PromotionDependencies = ru.dalvoza.presentation.promotion.PromotionDependencies(
        rxSchedulers = holder.rxSchedulers, authRepository = authRepository, promoCodeRepository = promotionApi,
        analyticsManager = analyticsNotifier, appAnalytics = holder.analytics,
    )

    val promotionsPresenter: ScopeRegistry = ScopeRegistry.create(PromotionsPresenterFactory2(promotionDependencies))

    val catalogRepository: CatalogRepository = CatalogRepository.create(holder.catalogProvider)

    val promotionCache: PromotionReadUseCaseFactory = PromotionReadUseCaseFactory(holder.apiProvider)

    val authSource: IsCustomerAuthorized = IsCustomerAuthorized.create(holder.authProvider)

    val promoSource: PromotionDetailsUseCaseFactory = PromotionDetailsUseCaseFactory(holder.apiProvider)

    val promotionService: PromotionUpdateUseCaseFactory = PromotionUpdateUseCaseFactory(holder.apiProvider)

    /**
     * Catalog access is passed both directly and through AuthenticatedCatalogFactory, which also
     * takes the auth provider.
     */
    val productsUseCase: GetProductsFactory = GetProductsFactory(holder.catalogProvider, AuthenticatedCatalogFactory(holder.authProvider, holder.catalogProvider))

    /**
     * The favourites cache also draws on the profile provider, unlike the other catalog factories.
     */
    val promotionCatalog: CheckIfProductsFavoriteFactory = CheckIfProductsFavoriteFactory.create(holder.catalogProvider, holder.authProvider, FavoritesCacheFactory.create(holder.authProvider, holder.profileProvider, holder.catalogProvider))

    val catalogProvider: GetProductFactory = GetProductFactory.create(holder.authProvider, holder.catalogProvider)

    val catalogUseCase: CatalogDeps = CatalogDeps.create(holder.authProvider, holder.catalogProvider)

    private val referralFactory: ReferralLinkFactory = ReferralLinkFactory.create(GetWebHostFactory.create(holder.rxSubscriptions, holder.productsProvider))

    /**
     * Every property this reads is declared above; moving any of them after this line would hand
     * it null at construction.
     */
    private val detailsDependencies: ru.dalvoza.presentation.promotion.details.PromotionDetailsDependencies = ru.dalvoza.presentation.promotion.details.PromotionDetailsDependencies(
        rxSchedulers = holder.rxSchedulers,
        userDataRepository = authRepository,
        promoCodeRepository = catalogRepository,
        promotionsUseCase = promotionCache,
        authUseCase = authSource,
        promotionDetailsUseCase = promoSource,
        updatePromotionsUseCase = promotionService,
        showProductsUseCase = productsUseCase,
        checkIfProductFavoriteUseCase = promotionCatalog,
        getProductUseCase = catalogProvider,
        addToFavoriteUseCase = catalogUseCase,
        analytics = holder.analytics,
        cartDataSource = holder.cartProvider,
        referralLinkFactory = referralFactory,
    )

    /**
     * Each ScopeRegistry here is created once per PromotionComponent instance.
     */
    val detailsPresenter: ScopeRegistry = ScopeRegistry.create(PromotionDetailsPresenterFactory(detailsDependencies))

    /**
     * Uses holder.cartProviderFactory, which supplies the cart data source; holder.cartProvider
     * supplies applicationInfo instead.
     */
    private val cartPromoCodeApplierProvider: CartPromoCodeApplierProvider = CartPromoCodeApplierProvider(holder.context, CartFactory.create(holder.cartProviderFactory))

    private val applyPromoCodeFactory: ApplyPromoCodeFactory = ApplyPromoCodeFactory(holder.context, 0)

    val applyPresenter: ScopeRegistry = ScopeRegistry.create(PromoCodeApplyPresenterFactory2(PromocodeApplyDependencies(cartPromoCodeApplierProvider, holder.analytics, holder.rxSchedulers, applyPromoCodeFactory)))

}
