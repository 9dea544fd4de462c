package app.push

import di.AppComponent

/**
 * Exposes PushRepository on top of everything AppComponent provides.
 */
interface PushComponent : AppComponent {

    fun getPushRepository(): PushRepository
}
