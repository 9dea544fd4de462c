/*
 * Gathers the providers for the product card presenter into one holder whose fields are read
 * directly. The constructor takes one javax.inject Provider per dependency and stores each in a
 * public final field with the same name. No code here calls get() on a provider, so building this
 * holder creates none of the dependencies. An instance exists only once a reader asks a provider
 * for one, and whether that object is fresh or shared depends on how the provider was bound.
 */
package ru.dalvoza.presentation.product;

import javax.inject.Provider;

import app.promotion.ProductPromotionUseCase;
import app.promotion.PromotionListUseCase;
import app.promotion.PromotionUpdateUseCase;
import appinfo.ApplicationInfo;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.auth.AuthStateObservable;
import ru.dalvoza.domain.auth.AuthUseCase;
import ru.dalvoza.domain.auth.ObserveAuthUseCase;
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware;
import ru.dalvoza.domain.cart.CartDataSourceWrapper;
import ru.dalvoza.domain.cart.CartProductCheck;
import ru.dalvoza.domain.cart.CartUseCase;
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder;
import ru.dalvoza.domain.cart.ProductCartDataSourceHolder;
import ru.dalvoza.domain.cart.RemoveProductFromCart;
import ru.dalvoza.domain.catalog.AddFavoriteProduct;
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase;
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite;
import ru.dalvoza.domain.catalog.ProductQuery;
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct;
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges;
import ru.dalvoza.domain.product.GetProductPrices;
import ru.dalvoza.domain.profile.ProfileRepository2;
import ru.dalvoza.domain.promotion.PromotionStateMapper;
import ru.dalvoza.presentation.referral.ReferralLinkFactory;
import ru.dalvoza.product.MapPersonalPromotionToPromotionLabelViewModel;

/**
 * The product card presenter's bindings (ru.dalvoza.di.ProductPresenterFactory reads one provider per
 * constructor parameter of ProductPresenter, in its order).
 */
public final class ProductPresenterDependencies {

    /**
     * The fields keep the constructor's parameter order. Adding, removing or moving a dependency
     * means changing the field, the parameter and the assignment together so the three lists stay
     * aligned.
     */
    public final Provider<SchedulerProvider> schedulersProvider;
    public final Provider<SubscribeToFavoriteChanges> subscribeToFavoriteChangesProvider;
    public final Provider<ProductCartDataSourceHolder> productCartDataSourceHolderProvider;
    public final Provider<ArticleCatalogUseCase> articleCatalogUseCaseProvider;
    public final Provider<RemoveProductFromCart> removeProductFromCartProvider;
    public final Provider<AuthUseCase> authUseCaseProvider;
    public final Provider<PromotionListUseCase> promotionListUseCaseProvider;
    public final Provider<CartUseCase> cartUseCaseProvider;
    public final Provider<CartProductCheck> cartProductCheckProvider;
    public final Provider<CheckIfProductsFavorite> checkIfProductsFavoriteProvider;
    public final Provider<AddProductToCartApplicationAware> addProductToCartApplicationAwareProvider;
    /**
     * This field has the same Provider<CartUseCase> type as cartUseCaseProvider. The compiler
     * therefore cannot catch the two being swapped at a call site, and only their position in the
     * argument list tells them apart.
     */
    public final Provider<CartUseCase> cartProductsUseCaseProvider;
    public final Provider<GetProductPrices> getProductPricesProvider;
    public final Provider<AddFavoriteProduct> addFavoriteProductProvider;
    public final Provider<RemoveFavoriteProduct> removeFavoriteProductProvider;
    public final Provider<ProductQuery> productQueryProvider;
    /**
     * ProductAnalytics is the only dependency type here without an import, because it resolves
     * from this class's own package.
     */
    public final Provider<ProductAnalytics> productAnalyticsProvider;
    public final Provider<ApplicationInfo> applicationInfoProvider;
    public final Provider<ReferralLinkFactory> referralLinkFactoryProvider;
    public final Provider<AuthStateObservable> authStateObservableProvider;
    public final Provider<ObserveAuthUseCase> observeAuthUseCaseProvider;
    public final Provider<ProductPromotionUseCase> productPromotionUseCaseProvider;
    public final Provider<PromotionUpdateUseCase> promotionUpdateUseCaseProvider;
    public final Provider<CartDataSourceWrapper> cartDataSourceWrapperProvider;
    public final Provider<ProfileRepository2> profileRepositoryProvider;
    public final Provider<PromotionStateMapper> promotionStateMapperProvider;
    public final Provider<PersonalPromoCodeFinder> personalPromoCodeFinderProvider;
    public final Provider<MapPersonalPromotionToPromotionLabelViewModel> mapPersonalPromotionToPromotionLabelViewModelProvider;

    /**
     * Each argument is stored unchanged and none is checked for null. A null provider passes
     * through silently and throws a NullPointerException only when a reader calls get() on that
     * field.
     */
    public ProductPresenterDependencies(
            Provider<SchedulerProvider> schedulersProvider,
            Provider<SubscribeToFavoriteChanges> subscribeToFavoriteChangesProvider,
            Provider<ProductCartDataSourceHolder> productCartDataSourceHolderProvider,
            Provider<ArticleCatalogUseCase> articleCatalogUseCaseProvider,
            Provider<RemoveProductFromCart> removeProductFromCartProvider,
            Provider<AuthUseCase> authUseCaseProvider,
            Provider<PromotionListUseCase> promotionListUseCaseProvider,
            Provider<CartUseCase> cartUseCaseProvider,
            Provider<CartProductCheck> cartProductCheckProvider,
            Provider<CheckIfProductsFavorite> checkIfProductsFavoriteProvider,
            Provider<AddProductToCartApplicationAware> addProductToCartApplicationAwareProvider,
            Provider<CartUseCase> cartProductsUseCaseProvider,
            Provider<GetProductPrices> getProductPricesProvider,
            Provider<AddFavoriteProduct> addFavoriteProductProvider,
            Provider<RemoveFavoriteProduct> removeFavoriteProductProvider,
            Provider<ProductQuery> productQueryProvider,
            Provider<ProductAnalytics> productAnalyticsProvider,
            Provider<ApplicationInfo> applicationInfoProvider,
            Provider<ReferralLinkFactory> referralLinkFactoryProvider,
            Provider<AuthStateObservable> authStateObservableProvider,
            Provider<ObserveAuthUseCase> observeAuthUseCaseProvider,
            Provider<ProductPromotionUseCase> productPromotionUseCaseProvider,
            Provider<PromotionUpdateUseCase> promotionUpdateUseCaseProvider,
            Provider<CartDataSourceWrapper> cartDataSourceWrapperProvider,
            Provider<ProfileRepository2> profileRepositoryProvider,
            Provider<PromotionStateMapper> promotionStateMapperProvider,
            Provider<PersonalPromoCodeFinder> personalPromoCodeFinderProvider,
            Provider<MapPersonalPromotionToPromotionLabelViewModel> mapPersonalPromotionToPromotionLabelViewModelProvider) {
        // The assignments follow the parameters one to one. Each field is final, so this
        // constructor is the only place it can be set.
        this.schedulersProvider = schedulersProvider;
        this.subscribeToFavoriteChangesProvider = subscribeToFavoriteChangesProvider;
        this.productCartDataSourceHolderProvider = productCartDataSourceHolderProvider;
        this.articleCatalogUseCaseProvider = articleCatalogUseCaseProvider;
        this.removeProductFromCartProvider = removeProductFromCartProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.promotionListUseCaseProvider = promotionListUseCaseProvider;
        this.cartUseCaseProvider = cartUseCaseProvider;
        this.cartProductCheckProvider = cartProductCheckProvider;
        this.checkIfProductsFavoriteProvider = checkIfProductsFavoriteProvider;
        this.addProductToCartApplicationAwareProvider = addProductToCartApplicationAwareProvider;
        // This is the twelfth parameter, the second CartUseCase provider. It must stay distinct
        // from the eighth, cartUseCaseProvider, even though swapping the two would still compile.
        this.cartProductsUseCaseProvider = cartProductsUseCaseProvider;
        this.getProductPricesProvider = getProductPricesProvider;
        this.addFavoriteProductProvider = addFavoriteProductProvider;
        this.removeFavoriteProductProvider = removeFavoriteProductProvider;
        this.productQueryProvider = productQueryProvider;
        this.productAnalyticsProvider = productAnalyticsProvider;
        this.applicationInfoProvider = applicationInfoProvider;
        this.referralLinkFactoryProvider = referralLinkFactoryProvider;
        this.authStateObservableProvider = authStateObservableProvider;
        this.observeAuthUseCaseProvider = observeAuthUseCaseProvider;
        this.productPromotionUseCaseProvider = productPromotionUseCaseProvider;
        this.promotionUpdateUseCaseProvider = promotionUpdateUseCaseProvider;
        this.cartDataSourceWrapperProvider = cartDataSourceWrapperProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.promotionStateMapperProvider = promotionStateMapperProvider;
        this.personalPromoCodeFinderProvider = personalPromoCodeFinderProvider;
        this.mapPersonalPromotionToPromotionLabelViewModelProvider = mapPersonalPromotionToPromotionLabelViewModelProvider;
    }
}
