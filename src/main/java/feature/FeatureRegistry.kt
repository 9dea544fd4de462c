package feature

import locator.ServiceLocator

/** The app's features by their API type: the ServiceLocator's registrations. */
object FeatureRegistry {
    fun <T : Any> getFeature(api: Class<T>): T = ServiceLocator.instance.get(api)
}
