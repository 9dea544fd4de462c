package shops

import app.di.AppComponent
import ru.dalvoza.domain.shop.ShopsDataSource

/**
 * The shops feature's graph over the app graph [appComponent] (ShopIdProvider builds it before it
 * reads the employee's profile); the shops autocomplete's graph reads its shops source.
 */
class ShopsComponent(val appComponent: AppComponent) {

    /** The app graph's shops source (the shops autocomplete's graph reads it). */
    fun getShopsDataSource(): ShopsDataSource = appComponent.getShopRepository()
}
