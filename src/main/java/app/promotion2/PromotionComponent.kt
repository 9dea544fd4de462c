package app.promotion2

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import app.promotion.PromotionDetailsUseCaseFactory
import app.promotion.PromotionReadUseCaseFactory
import app.promotion.PromotionUpdateUseCaseFactory
import app.promotion.ProductSliderUseCaseFactory
import ru.dalvoza.domain.auth.SubscribeAuthUseCase
import ru.dalvoza.domain.auth.IsCustomerAuthorized
import ru.dalvoza.domain.cart.CartFactory
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.catalog.CheckIfProductsFavoriteFactory
import ru.dalvoza.domain.catalog.GetFavoriteProductsFactory
import ru.dalvoza.domain.catalog.FavoritesCacheFactory
import ru.dalvoza.domain.catalog.GetProductsFactory
import ru.dalvoza.presentation.analytics.TabScreenAnalyticsNotifierFactory
import ru.dalvoza.presentation.cart.CartPromoCodeApplierProvider
import ru.dalvoza.presentation.promotion.details.PromotionDetailsDependencies
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeFactory
import ru.dalvoza.presentation.promotion.promocode.apply.PromocodeApplyDependencies
import ru.dalvoza.presentation.referral.GetWebHostFactory
import ru.dalvoza.presentation.referral.ReferralLinkFactoryProvider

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
     * Shared by both dependency sets below, so list and details screens use one provider of the
     * region-change use case.
     */
    val authRepository: Provider<SubscribeAuthUseCase> = Provider { SubscribeAuthUseCase(holder.authProvider.get()) }

    private val analyticsNotifier: TabScreenAnalyticsNotifierFactory = TabScreenAnalyticsNotifierFactory(holder.analytics, holder.navigationNotificator, holder.rxSchedulers)

    // Positional: the dependencies class is Java (schedulers, promotions, region changes,
    // tab-screen tracker, analytics).
    private val promotionDependencies: ru.dalvoza.presentation.promotion.PromotionDependencies = ru.dalvoza.presentation.promotion.PromotionDependencies(
        holder.rxSchedulers, promotionApi, authRepository, analyticsNotifier, holder.analytics,
    )

    // The promotions list screen's presenter binding (PromotionsPresenterFactory2 over
    // promotionDependencies) is left out: PromotionsPresenter exists nowhere and nothing reads it.

    val catalogRepository: Provider<SubscribeToFavoriteChanges> = Provider { SubscribeToFavoriteChanges(holder.catalogProvider.get()) }

    val promotionCache: PromotionReadUseCaseFactory = PromotionReadUseCaseFactory(holder.apiProvider)

    val authSource: IsCustomerAuthorized = IsCustomerAuthorized.create(holder.authProvider)

    val promoSource: PromotionDetailsUseCaseFactory = PromotionDetailsUseCaseFactory(holder.apiProvider)

    val promotionService: PromotionUpdateUseCaseFactory = PromotionUpdateUseCaseFactory(holder.apiProvider)

    /**
     * Catalog access is passed both directly and through GetFavoriteProductsFactory, which also
     * takes the auth provider.
     */
    val productsUseCase: GetProductsFactory = GetProductsFactory(holder.catalogProvider, GetFavoriteProductsFactory(holder.authProvider, holder.catalogProvider))

    /**
     * The favourites cache also draws on the profile provider, unlike the other catalog factories.
     */
    val promotionCatalog: CheckIfProductsFavoriteFactory = CheckIfProductsFavoriteFactory.create(holder.catalogProvider, holder.authProvider, FavoritesCacheFactory.create(holder.authProvider, holder.profileProvider, holder.catalogProvider))

    val catalogProvider: Provider<AddFavoriteProduct> = Provider { AddFavoriteProduct(holder.authProvider.get(), holder.catalogProvider.get()) }

    val catalogUseCase: Provider<RemoveFavoriteProduct> = Provider { RemoveFavoriteProduct(holder.authProvider.get(), holder.catalogProvider.get()) }

    private val referralFactory: ReferralLinkFactoryProvider = ReferralLinkFactoryProvider.create(GetWebHostFactory.create(holder.rxSubscriptions, holder.productsProvider))

    /**
     * Every property this reads is declared above; moving any of them after this line would hand
     * it null at construction.
     */
    // Positional: the dependencies class is Java. In order: schedulers, region changes, favourite
    // changes, promotion read, authorization, promo code, promo code registration, products,
    // favourite check, add and remove favourite, analytics, application info, referral links.
    private val detailsDependencies: ru.dalvoza.presentation.promotion.details.PromotionDetailsDependencies = ru.dalvoza.presentation.promotion.details.PromotionDetailsDependencies(
        holder.rxSchedulers,
        authRepository,
        catalogRepository,
        promotionCache,
        authSource,
        promoSource,
        promotionService,
        productsUseCase,
        promotionCatalog,
        catalogProvider,
        catalogUseCase,
        holder.analytics,
        holder.cartProvider,
        referralFactory,
    )

    /**
     * Each InstanceFactory here is created once per PromotionComponent instance.
     */
    val detailsPresenter = InstanceFactory.create<PromotionPresenterFactory>(PromotionDetailsPresenterFactory(detailsDependencies))

    /**
     * Uses holder.cartProviderFactory, which supplies the cart data source; holder.cartProvider
     * supplies applicationInfo instead.
     */
    private val cartPromoCodeApplierProvider: CartPromoCodeApplierProvider = CartPromoCodeApplierProvider(holder.context, CartFactory.create(holder.cartProviderFactory))

    private val applyPromoCodeFactory: ApplyPromoCodeFactory = ApplyPromoCodeFactory(holder.context, 0)

    val applyPresenter = InstanceFactory.create<PromoCodeApplyPresenterFactory>(PromoCodeApplyPresenterFactory2(PromocodeApplyDependencies(cartPromoCodeApplierProvider, holder.analytics, holder.rxSchedulers, applyPromoCodeFactory)))

}
