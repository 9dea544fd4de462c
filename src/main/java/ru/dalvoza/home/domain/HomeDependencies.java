/*
 * Bundles the nine providers that HomeStoreFactory reads each time it builds a HomeStore. The
 * constructor's raw Provider parameters are assigned to typed fields without any check, so a
 * provider of the wrong type only shows up when HomeStoreFactory uses its result. Field names do
 * not match what the fields supply: profileProvider yields the StoreFactory, productsProvider
 * yields CheckIfProductsFavorite, categoryProvider yields AddFavoriteProduct and orderProvider
 * yields RemoveFavoriteProduct.
 */
package ru.dalvoza.home.domain;

import javax.inject.Provider;

import app.promotion.PromotionDataSource;

import ru.dalvoza.domain.auth.RequestSettingsUseCase;
import ru.dalvoza.domain.auth.ObserveAuthUseCase;
import ru.dalvoza.domain.auth.ObserveAuthUseCase_Factory;
import ru.dalvoza.domain.catalog.AddFavoriteProduct;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct;
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges;
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class HomeDependencies {
    public final Provider<StoreFactory> profileProvider;
    public final Provider<PromotionDataSource> bannersProvider;
    public final Provider<CatalogDataSource> categoriesProvider;
    public final Provider<CheckIfProductsFavorite> productsProvider;
    public final Provider<AddFavoriteProduct> categoryProvider;
    public final Provider<RemoveFavoriteProduct> orderProvider;
    public final Provider<SubscribeToFavoriteChanges> favoritesProvider;
    public final Provider<RequestSettingsUseCase> authProvider;
    public final Provider<ObserveAuthUseCase> sessionProvider;

    /**
     * All arguments but the last share the type Provider, so nothing but their position tells
     * them apart; the caller must pass them in exactly this order.
     */
    public HomeDependencies(final Provider profileProvider, final Provider bannersProvider, final Provider categoriesProvider, final Provider productsProvider, final Provider categoryProvider, final Provider orderProvider, final Provider favoritesProvider, final Provider authProvider, final ObserveAuthUseCase_Factory sessionProvider) {
        this.profileProvider = profileProvider;
        this.bannersProvider = bannersProvider;
        this.categoriesProvider = categoriesProvider;
        this.productsProvider = productsProvider;
        this.categoryProvider = categoryProvider;
        this.orderProvider = orderProvider;
        this.favoritesProvider = favoritesProvider;
        this.authProvider = authProvider;
        // ObserveAuthUseCase_Factory is assigned to a Provider<ObserveAuthUseCase> field, so it
        // must be such a provider; this is the only argument whose type the compiler checks.
        this.sessionProvider = sessionProvider;
    }
}
