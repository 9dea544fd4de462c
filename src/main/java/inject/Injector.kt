package inject

import locator.ServiceLocator

/** Finds the app's services (routers and such): the app's ServiceLocator. */
object Injector {

    /** The locator the application registered at start. */
    val resolver: ServiceLocator
        get() = ServiceLocator.instance
}
