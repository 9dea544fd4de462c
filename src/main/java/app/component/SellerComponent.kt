package app.component

import app.di.AppComponent
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.domain.catalog.CatalogDataSource

/**
 * The seller screens' bindings the catalog groups graph reads (CatalogUseCaseFactory and
 * GroupsStoreDependencies): each provider asks the app graph again on every get().
 */
object SellerComponent {

    /** The catalog data source of the app graph. */
    class CatalogProvider(private val appComponent: AppComponent) : dagger.internal.Provider<CatalogDataSource> {
        override fun get(): CatalogDataSource = appComponent.getCatalogRepository()
    }

    /** The current company (auth) use case of the app graph. */
    class AuthUseCaseProvider(private val appComponent: AppComponent) : dagger.internal.Provider<AuthUseCase> {
        override fun get(): AuthUseCase = appComponent.getAuthRepository()
    }
}
