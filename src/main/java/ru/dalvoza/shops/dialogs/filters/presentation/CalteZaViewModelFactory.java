/*
 * Builds one CalteZaViewModelImpl per create call. Each call pulls a use-case factory and the Rx
 * holder from the providers held in CalteZaDependencies, then passes them on with the caller's
 * component context and the three applied lists. The providers are read only inside create, so
 * constructing this factory fetches nothing.
 */
package ru.dalvoza.shops.dialogs.filters.presentation;

import ru.dalvoza.domain.shop.ShopCategory;

import java.util.List;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.domain.shop.Shop;
import ru.dalvoza.shops.dialogs.filters.domain.CalteZaUseCase;

public final class CalteZaViewModelFactory implements CalteZaViewModelImpl.CalteZaViewModelState {

    public final CalteZaDependencies dependencies;

    public CalteZaViewModelFactory(final CalteZaDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public CalteZaViewModelImpl create(final com.arkivanov.decompose.ComponentContext componentContext,
                                           final List<ShopCategory> appliedStartCategories,
                                           final List<ShopCategory> appliedStartOtherCategories,
                                           final List<Shop> appliedCategoryShops) {
        // Both get() calls run on every create, so whether two view models share one use-case
        // factory or one holder is decided by the providers, not by this class.
        final CalteZaUseCase.Factory factory = this.dependencies.factory.get();
        final RxHolder schedulers = this.dependencies.schedulers.get();

        // The three lists are passed through unchanged, in the order start categories, other
        // categories, then shops, after the factory, schedulers and context.
        return new CalteZaViewModelImpl(factory, schedulers, componentContext, appliedStartCategories,
            appliedStartOtherCategories, appliedCategoryShops);
    }
}
