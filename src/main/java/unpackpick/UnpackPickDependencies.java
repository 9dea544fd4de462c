package unpackpick;

import app.shops.LoadShopUseCase;
import javax.inject.Provider;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase;

/** The providers that the unpack pick presenter factory asks on each create call. */
public final class UnpackPickDependencies {
    public final Provider<SchedulerProvider> schedulersProvider;
    public final Provider<ArticleCatalogUseCase> articleCatalogUseCaseProvider;
    public final Provider<LoadShopUseCase> loadShopUseCaseProvider;

    public UnpackPickDependencies(Provider<SchedulerProvider> schedulersProvider,
            Provider<ArticleCatalogUseCase> articleCatalogUseCaseProvider,
            Provider<LoadShopUseCase> loadShopUseCaseProvider) {
        this.schedulersProvider = schedulersProvider;
        this.articleCatalogUseCaseProvider = articleCatalogUseCaseProvider;
        this.loadShopUseCaseProvider = loadShopUseCaseProvider;
    }
}
