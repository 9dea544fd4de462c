package push

import ru.dalvoza.di.NotificationProviders

/**
 * The push component the application hands to the platform services at start
 * (PlatformServicesInjectorImpl.setPushDependencies); the push services read it from here.
 */
object DependencyRegistry {
    lateinit var pushDependencies: NotificationProviders
}
