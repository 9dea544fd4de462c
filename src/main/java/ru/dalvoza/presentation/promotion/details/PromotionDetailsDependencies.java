/*
 * Collects the fourteen providers the promotion details code draws on. They cover schedulers, auth
 * subscription and auth state, and the favorite-product steps (subscribe to changes, check, add,
 * remove). They also cover the promotion read, details and update use cases, product fetching, an
 * event sink, application info and a referral link factory. Nothing is built here: each instance
 * comes from get() when a holder of this object asks, so each provider decides whether an instance
 * is new or shared.
 */
package ru.dalvoza.presentation.promotion.details;

import app.analytics2.EventSink;

import appinfo.ApplicationInfo;

import app.promotion2.PromotionComponentHolder;

import javax.inject.Provider;

import app.promotion.PromotionDetailsUseCase;
import app.promotion.PromotionReadUseCase;
import app.promotion.PromotionUpdateUseCase;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.auth.AuthStateObservable;
import ru.dalvoza.domain.auth.SubscribeAuthUseCase;
import ru.dalvoza.domain.catalog.AddFavoriteProduct;
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite;
import ru.dalvoza.domain.catalog.GetProducts;
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct;
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges;
import ru.dalvoza.presentation.referral.ReferralLinkFactory;
import ru.dalvoza.presentation.referral.ReferralLinkFactoryProvider;

public final class PromotionDetailsDependencies {

    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<SubscribeAuthUseCase> authRepository;
    /**
     * Field names and held types differ throughout. For example, profileRepository holds
     * SubscribeToFavoriteChanges and wishlistRepository holds GetProducts, so reach each use case
     * through the field of its type.
     */
    public final Provider<SubscribeToFavoriteChanges> profileRepository;
    public final Provider<PromotionReadUseCase> promotionReadUseCase;
    public final Provider<AuthStateObservable> authSession;
    public final Provider<PromotionDetailsUseCase> productRepository;
    public final Provider<PromotionUpdateUseCase> orderRepository;
    public final Provider<GetProducts> wishlistRepository;
    public final Provider<CheckIfProductsFavorite> reviewRepository;
    public final Provider<AddFavoriteProduct> categoryRepository;
    public final Provider<RemoveFavoriteProduct> brandRepository;
    public final Provider<EventSink> errorReporter;
    public final Provider<ApplicationInfo> resourceProvider;
    public final Provider<ReferralLinkFactory> referralStoreFactory;

    /**
     * The first argument and the last three are holder or factory types rather than plain Provider
     * parameters. Each assignment compiles because that type is a Provider of the field's element
     * type; for example, CartRepositoryProvider must yield ApplicationInfo to fit
     * resourceProvider.
     */
    public PromotionDetailsDependencies(
        PromotionComponentHolder.CoreRxSchedulersProvider schedulerProvider,
        Provider<SubscribeAuthUseCase> authRepository,
        Provider<SubscribeToFavoriteChanges> profileRepository,
        Provider<PromotionReadUseCase> promotionReadUseCase,
        Provider<AuthStateObservable> authSession,
        Provider<PromotionDetailsUseCase> productRepository,
        Provider<PromotionUpdateUseCase> orderRepository,
        Provider<GetProducts> wishlistRepository,
        Provider<CheckIfProductsFavorite> reviewRepository,
        Provider<AddFavoriteProduct> categoryRepository,
        Provider<RemoveFavoriteProduct> brandRepository,
            PromotionComponentHolder.AnalyticsProvider errorReporter,
            PromotionComponentHolder.CartRepositoryProvider resourceProvider,
            ReferralLinkFactoryProvider referralStoreFactory) {
        this.schedulerProvider = schedulerProvider;
        this.authRepository = authRepository;
        this.profileRepository = profileRepository;
        this.promotionReadUseCase = promotionReadUseCase;
        this.authSession = authSession;
        this.productRepository = productRepository;
        this.orderRepository = orderRepository;
        this.wishlistRepository = wishlistRepository;
        this.reviewRepository = reviewRepository;
        this.categoryRepository = categoryRepository;
        this.brandRepository = brandRepository;
        this.errorReporter = errorReporter;
        this.resourceProvider = resourceProvider;
        this.referralStoreFactory = referralStoreFactory;
    }
}
