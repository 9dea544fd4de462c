package shops

import app.delivery2.LayoutHelper
import ru.dalvoza.di.shops.ShopFeatureComponent
import app.di.AppComponent as EmployeeGraph
import core.AppComponent as CoreGraph

/**
 * The shop feature's graph (ShopFeatureComponent.INSTANCE): one [ShopsComponent] over the app
 * graph [commonComponent]. [layoutHelperImpl] and [appComponent] are taken as the feature's
 * other inputs; nothing in the feature reads them yet.
 */
class ShopsComponentImpl(
    val layoutHelperImpl: LayoutHelper,
    val appComponent: CoreGraph,
    commonComponent: EmployeeGraph,
) : ShopFeatureComponent {

    private val feature = ShopsComponent(commonComponent)

    override fun provideFeature(): ShopsComponent = feature
}
