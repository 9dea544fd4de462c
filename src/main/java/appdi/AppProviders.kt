package appdi

import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.shop.ShopsDataSource

/** Providers over the app graph that the shops screen's Java factories name. */
class AppProviders private constructor() {

    /** The app graph's shops source. */
    class ShopsDataSourceProvider(private val component: AppComponent) : dagger.internal.Provider<ShopsDataSource> {
        override fun get(): ShopsDataSource = component.getShopRepository()
    }

    /** The app graph's auth data source. */
    class AuthDataSourceProvider(private val component: AppComponent) : dagger.internal.Provider<AuthDataSource> {
        override fun get(): AuthDataSource = component.getAuthRepository2()
    }

    /** The app's dispatchers holder. */
    class RxHolderProvider : dagger.internal.Provider<RxHolder> {
        override fun get(): RxHolder = RxHolder
    }
}
