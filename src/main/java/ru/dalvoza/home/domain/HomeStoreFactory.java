/*
 * Turns a BannerGroupName into a HomeStore. create calls get once on each of the nine providers in
 * HomeDependencies and passes the results by position to the HomeStore constructor, with the
 * banner group last. Their order is therefore tied to that constructor's parameter order.
 */
package ru.dalvoza.home.domain;

import ru.dalvoza.domain.promotion.BannerGroupName;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class HomeStoreFactory implements HomeStore.Factory {
    public final HomeDependencies dependencies;

    public HomeStoreFactory(final HomeDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final HomeStore create(final BannerGroupName args) {
        javax.inject.Provider<StoreFactory> provider = dependencies.profileProvider;
        final StoreFactory storeFactory = provider.get();
        return new HomeStore(
            storeFactory, dependencies.bannersProvider.get(), dependencies.categoriesProvider.get(), dependencies.productsProvider.get(), dependencies.categoryProvider.get(), dependencies.orderProvider.get(), dependencies.favoritesProvider.get(), dependencies.authProvider.get(), dependencies.sessionProvider.get(), args
        );
    }
}
