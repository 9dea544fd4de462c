/*
 * Builds a ShippingUnpackPickProductPresenter for one UnpackedItem. At each call it resolves
 * schedulers, the article catalog use case and the shop-loading use case from
 * UnpackPickDependencies.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.pick;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase;
import app.shops.LoadShopUseCase;
import unpacking.UnpackedItem;
import unpackpick.UnpackPickDependencies;

public final class UnpackPickPresenterFactory implements ShippingUnpackPickProductPresenter.Factory {
    public final UnpackPickDependencies dependencies;

    public UnpackPickPresenterFactory(UnpackPickDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ShippingUnpackPickProductPresenter create(UnpackedItem item) {
        UnpackPickDependencies dependencies = this.dependencies;
        SchedulerProvider schedulers = dependencies.schedulersProvider.get();
        ArticleCatalogUseCase articleCatalogUseCase = dependencies.articleCatalogUseCaseProvider.get();
        LoadShopUseCase loadShopUseCase = dependencies.loadShopUseCaseProvider.get();
        // The item goes last in the constructor call. Each create() yields a distinct presenter
        // bound to the given item, while the resolved use cases may be shared, depending on
        // provider scoping.
        return new ShippingUnpackPickProductPresenter(schedulers, articleCatalogUseCase, loadShopUseCase, item);
    }
}
