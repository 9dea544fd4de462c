package shops

import app.di.AppComponent

/**
 * The shops feature's graph over the app graph [appComponent] (ShopIdProvider builds it before it
 * reads the employee's profile). Nothing reads a member of it yet, so it only carries the graph.
 */
class ShopsComponent(val appComponent: AppComponent)
