/*
 * Holds the two providers HomeViewModelFactory reads on every create: one for HomeStore.Factory
 * and one for BaseItemCardStateFromProduct. args0 is a raw Provider, so its element type goes
 * unchecked.
 */
package ru.dalvoza.home.presentation;

import javax.inject.Provider;

import ru.dalvoza.home.domain.HomeStore;
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProduct;
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProduct_Factory;

public final class HomeViewModelDependencies {
    public final Provider<HomeStore.Factory> storeProvider;
    public final Provider<BaseItemCardStateFromProduct> productProvider;

    public HomeViewModelDependencies(final Provider args0, final BaseItemCardStateFromProduct_Factory args1) {
        storeProvider = args0;
        productProvider = args1;
    }
}
