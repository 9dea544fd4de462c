/*
 * Builds a ProductPresenter on each createPresenter call by pulling 28 values from the shared
 * ProductPresenterDependencies and appending the three per-call arguments. Each provider is
 * queried once per call and nothing is cached, so each presenter gets whatever its providers hand
 * out at that moment.
 */
package ru.dalvoza.di;

import appinfo.ApplicationInfo;

import app.deeplink2.OpenSource;

import app.promotion.ProductPromotionUseCase;
import app.promotion.PromotionListUseCase;
import app.promotion.PromotionUpdateUseCase;

import ru.dalvoza.ProductFeatureConfig;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.auth.AuthStateObservable;
import ru.dalvoza.domain.auth.AuthUseCase;
import ru.dalvoza.domain.auth.ObserveAuthUseCase;
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware;
import ru.dalvoza.domain.cart.CartDataSourceWrapper;
import ru.dalvoza.domain.cart.CartProductCheck;
import ru.dalvoza.domain.cart.CartUseCase;
import ru.dalvoza.domain.cart.ProductCartDataSourceHolder;
import ru.dalvoza.domain.cart.RemoveProductFromCart;
import ru.dalvoza.domain.catalog.AddFavoriteProduct;
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase;
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite;
import ru.dalvoza.domain.catalog.ProductQuery;
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct;
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges;
import ru.dalvoza.domain.product.GetProductPrices;
import ru.dalvoza.presentation.product.ProductAnalytics;
import ru.dalvoza.presentation.product.ProductArguments;
import ru.dalvoza.presentation.product.ProductPresenter;
import ru.dalvoza.presentation.product.ProductPresenterDependencies;
import ru.dalvoza.presentation.referral.ReferralLinkFactory;

/**
 * Callers supply only the feature config, open source and arguments; all injected collaborators
 * come from the dependencies holder.
 */
public final class ProductPresenterFactory implements ProductPresenterFactory2 {
    /**
     * Shared across calls; only its providers are read.
     */
    public final ProductPresenterDependencies dependencies;

    public ProductPresenterFactory(ProductPresenterDependencies productPresenterDependencies) {
        this.dependencies = productPresenterDependencies;
    }

    @Override
    public final ProductPresenter createPresenter(ProductFeatureConfig productFeatureConfig, OpenSource openSource, ProductArguments productArguments) {
        ProductPresenterDependencies productPresenterDependencies = this.dependencies;
        // Values are fetched in the order of ProductPresenter's constructor parameters, and the
        // locals only name them: schedulerProvider is argument 1 and cartDataSourceWrapper
        // argument 24.
        SchedulerProvider schedulerProvider = productPresenterDependencies.schedulersProvider.get();
        SubscribeToFavoriteChanges subscribeToFavoriteChanges = productPresenterDependencies.subscribeToFavoriteChangesProvider.get();
        ProductCartDataSourceHolder productCartDataSourceHolder = productPresenterDependencies.productCartDataSourceHolderProvider.get();
        ArticleCatalogUseCase articleCatalogUseCase = productPresenterDependencies.articleCatalogUseCaseProvider.get();
        RemoveProductFromCart removeProductFromCart = productPresenterDependencies.removeProductFromCartProvider.get();
        // Argument 6, the first of three auth-related inputs; AuthStateObservable and
        // ObserveAuthUseCase follow at arguments 20 and 21.
        AuthUseCase authUseCase = productPresenterDependencies.authUseCaseProvider.get();
        PromotionListUseCase promotionListUseCase = productPresenterDependencies.promotionListUseCaseProvider.get();
        // Argument 8; a second CartUseCase comes from a different provider at argument 12, and
        // since the two share a type, swapping them still compiles but wires the wrong instance.
        CartUseCase cartUseCase = productPresenterDependencies.cartUseCaseProvider.get();
        CartProductCheck cartProductCheck = productPresenterDependencies.cartProductCheckProvider.get();
        CheckIfProductsFavorite checkIfProductsFavorite = productPresenterDependencies.checkIfProductsFavoriteProvider.get();
        AddProductToCartApplicationAware addProductToCartApplicationAware = productPresenterDependencies.addProductToCartApplicationAwareProvider.get();
        // Taken from cartProductsUseCaseProvider, not cartUseCaseProvider; it becomes argument 12.
        CartUseCase cartProductsUseCase = productPresenterDependencies.cartProductsUseCaseProvider.get();
        GetProductPrices getProductPrices = productPresenterDependencies.getProductPricesProvider.get();
        // Add and remove favorite are separate use cases, arguments 14 and 15; favorite checks and
        // change subscriptions were fetched above.
        AddFavoriteProduct addFavoriteProduct = productPresenterDependencies.addFavoriteProductProvider.get();
        RemoveFavoriteProduct removeFavoriteProduct = productPresenterDependencies.removeFavoriteProductProvider.get();
        ProductQuery productQuery = productPresenterDependencies.productQueryProvider.get();
        ProductAnalytics productAnalytics = productPresenterDependencies.productAnalyticsProvider.get();
        // The only ApplicationInfo passed, at argument 18.
        ApplicationInfo applicationInfo2 = productPresenterDependencies.applicationInfoProvider.get();
        ReferralLinkFactory referralLinkFactory = productPresenterDependencies.referralLinkFactoryProvider.get();
        AuthStateObservable authStateObservable = productPresenterDependencies.authStateObservableProvider.get();
        ObserveAuthUseCase observeAuthUseCase = productPresenterDependencies.observeAuthUseCaseProvider.get();
        ProductPromotionUseCase productPromotionUseCase = productPresenterDependencies.productPromotionUseCaseProvider.get();
        PromotionUpdateUseCase promotionUpdateUseCase = productPresenterDependencies.promotionUpdateUseCaseProvider.get();
        // The last local, argument 24; the remaining providers are read inline in the call.
        CartDataSourceWrapper cartDataSourceWrapper = productPresenterDependencies.cartDataSourceWrapperProvider.get();
        // Four more values are read inline as arguments 25 to 28, then the per-call arguments
        // follow as openSource, productFeatureConfig, productArguments, unlike the method's own
        // order where productFeatureConfig comes first. The call takes 31 arguments in total: 24
        // locals, 4 inline lookups and 3 passed in.
        return new ProductPresenter(schedulerProvider, subscribeToFavoriteChanges, productCartDataSourceHolder, articleCatalogUseCase, removeProductFromCart, authUseCase, promotionListUseCase, cartUseCase, cartProductCheck, checkIfProductsFavorite, addProductToCartApplicationAware, cartProductsUseCase, getProductPrices, addFavoriteProduct, removeFavoriteProduct, productQuery, productAnalytics, applicationInfo2, referralLinkFactory, authStateObservable, observeAuthUseCase, productPromotionUseCase, promotionUpdateUseCase, cartDataSourceWrapper, productPresenterDependencies.profileRepositoryProvider.get(), productPresenterDependencies.promotionStateMapperProvider.get(), productPresenterDependencies.personalPromoCodeFinderProvider.get(), productPresenterDependencies.mapPersonalPromotionToPromotionLabelViewModelProvider.get(), openSource, productFeatureConfig, productArguments);
    }
}
