/*
 * Holds the store-factory and RxHolder providers that DetailPresenterFactory reads each time it
 * creates a presenter.
 */
package ru.dalvoza.detail.presentation;

public final class DetailPresentationDependencies {

    public final javax.inject.Provider<ru.dalvoza.detail.domain.DetailStore.Factory> storeFactoryProvider;

    public final javax.inject.Provider<ru.dalvoza.core.rx.RxHolder> rxProvider;

    /**
     * The parameters are narrower than the fields: a dagger Factory and the component's
     * RxHolderProvider.
     */
    public DetailPresentationDependencies(dagger.internal.Factory storeFactoryProvider, detaildi.DetailComponentImpl.RxHolderProvider rxProvider) {
        super();
        this.storeFactoryProvider = storeFactoryProvider;
        this.rxProvider = rxProvider;
    }
}
