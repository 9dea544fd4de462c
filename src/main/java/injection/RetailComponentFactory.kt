package injection

import app.factory.RetailComponent
import core.CoreComponent
import shared.SharedComponent

/** Builds the retail task screens' component (app.factory.RetailComponent). */
object RetailComponentFactory {
    @JvmStatic
    fun create(core: CoreComponent, shared: SharedComponent): RetailComponent = RetailComponent(core, shared)
}
