/*
 * Holds the three providers that AddProductToCartPresenterFactory needs: the store-factory
 * creator, an RxHolder and application info.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStoreFactory;

public final class AddProductToCartPresentationDependencies {
    public final javax.inject.Provider<appinfo.ApplicationInfo> eventsProvider;
    public final javax.inject.Provider<AddProductToCartDialogStoreFactory.PrintEventReady> interactorProvider;
    public final javax.inject.Provider<RxHolder> rxProvider;

    /**
     * The creator comes from an InstanceFactory, which in Dagger hands back the same wrapped
     * instance on every get. The other two are plain providers, assigned in argument order.
     */
    public AddProductToCartPresentationDependencies(dagger.internal.InstanceFactory provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3) {
        this.interactorProvider = provider;
        this.rxProvider = provider2;
        this.eventsProvider = provider3;
    }
}
