/*
 * Builds a HomeViewModelImpl on each call. create takes a HomeStore.Factory and a
 * BaseItemCardStateFromProduct from HomeViewModelDependencies and hands both to the view model,
 * together with the ComponentContext and the BannerGroupName, which arrives in the parameter named
 * isSection.
 */
package ru.dalvoza.home.presentation;

import com.arkivanov.decompose.ComponentContext;

import ru.dalvoza.domain.promotion.BannerGroupName;

import ru.dalvoza.home.domain.HomeStore;

public final class HomeViewModelFactory implements HomeViewModelImpl.Factory {
    public final HomeViewModelDependencies dependencies;

    public HomeViewModelFactory(final HomeViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final HomeViewModelImpl create(final ComponentContext lifecycle, final BannerGroupName isSection) {
        javax.inject.Provider<HomeStore.Factory> provider = this.dependencies.storeProvider;
        final HomeStore.Factory storeFactory = provider.get();
        return new HomeViewModelImpl(storeFactory, dependencies.productProvider.get(), lifecycle, isSection);
    }
}
