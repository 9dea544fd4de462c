package locator

import java.util.concurrent.ConcurrentHashMap

/**
 * Finds the app's services (routers, screen factories, navigators) by the class they are asked
 * for. The application builds one locator from its modules in onCreate and keeps it in
 * [instance]; screens look their routers up on every read and keep no reference.
 *
 * A service is registered either as a ready object or as a factory; a factory runs once, on the
 * first lookup, and its result is kept for the later ones.
 */
class ServiceLocator(vararg modules: Module) {

    /** A group of services that registers itself into the locator it is given. */
    fun interface Module {
        fun register(locator: ServiceLocator)
    }

    private val factories = ConcurrentHashMap<Class<*>, () -> Any>()
    private val services = ConcurrentHashMap<Class<*>, Any>()

    init {
        modules.forEach { it.register(this) }
    }

    /** Registers [service] for [type]; a later registration for the same type replaces it. */
    fun <T : Any> register(type: Class<T>, service: T) {
        factories.remove(type)
        services[type] = service
    }

    /** Registers a factory for [type]; it runs on the first lookup only. */
    fun <T : Any> register(type: Class<T>, factory: () -> T) {
        services.remove(type)
        factories[type] = factory
    }

    inline fun <reified T : Any> register(service: T) = register(T::class.java, service)

    /** The service registered for [type], or null when none is. */
    fun <T : Any> find(type: Class<T>): T? {
        services[type]?.let { return type.cast(it) }
        val factory = factories[type] ?: return null
        val created = synchronized(this) {
            services[type] ?: factory().also {
                services[type] = it
                factories.remove(type)
            }
        }
        return type.cast(created)
    }

    inline fun <reified T : Any> find(): T? = find(T::class.java)

    fun <T : Any> findService(type: Class<T>): T = get(type)

    /** The service registered for [type]; throws IllegalStateException when none is. */
    fun <T : Any> get(type: Class<T>): T =
        find(type) ?: throw IllegalStateException("No service registered for ${type.name}")

    inline fun <reified T : Any> get(): T = get(T::class.java)

    fun <T : Any> resolve(type: Class<T>): T = get(type)

    companion object {

        /** The application's locator; set once in Application.onCreate before any screen opens. */
        lateinit var instance: ServiceLocator

        operator fun <T : Any> get(type: Class<T>): T = instance.get(type)

        inline fun <reified T : Any> get(): T = instance.get(T::class.java)

        fun <T : Any> getService(type: Class<T>): T = instance.get(type)

        fun <T : Any> resolve(type: Class<T>): T = instance.get(type)
    }
}
