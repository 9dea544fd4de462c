package scope

/**
 * Keeps one object for a graph's scope: [create] wraps it, and every get() or [Scoped.instance]
 * read returns the same object.
 */
object ScopeRegistry {

    fun <T : Any> create(instance: T): Scoped<T> = Scoped(instance)

    class Scoped<T : Any>(val instance: T) : javax.inject.Provider<T> {
        override fun get(): T = instance
    }
}
