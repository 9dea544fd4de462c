/*
 * Creates a DetailPresenter per shop id and component context, adding a store factory and RxHolder
 * fetched per call.
 */
package ru.dalvoza.detail.presentation;

public final class DetailPresenterFactory implements DetailPresenter.Factory {

    public final DetailPresentationDependencies dependencies;

    public DetailPresenterFactory(DetailPresentationDependencies dependencies) {
        super();
        this.dependencies = dependencies;
    }

    @Override
    public final DetailPresenter create(com.arkivanov.decompose.DefaultComponentContext componentContext, String shopId) {
        DetailPresentationDependencies dependencies = this.dependencies;
        // Injected values come first, then the context and shop id in the order create received
        // them.
        return new DetailPresenter(dependencies.storeFactoryProvider.get(), dependencies.rxProvider.get(), componentContext, shopId);
    }
}
