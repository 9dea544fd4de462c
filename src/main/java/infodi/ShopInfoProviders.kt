package infodi

import app.di.AppComponent
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.shop.ShopsDataSource

/** Providers of the shop info sheet's graph that its Java factories name. */
class ShopInfoProviders private constructor() {

    /** The app graph's shops source. */
    class ShopsDataSourceProvider(private val component: AppComponent) : dagger.internal.Provider<ShopsDataSource> {
        override fun get(): ShopsDataSource = component.getShopRepository()
    }

    /** The app's dispatchers holder. */
    class RxHolderProvider : dagger.internal.Provider<RxHolder> {
        override fun get(): RxHolder = RxHolder
    }
}
