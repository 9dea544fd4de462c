package scopes

import javax.inject.Provider

/**
 * A provider that always gives the one instance it was made with (what a scoped binding of a
 * component hands out).
 */
class ScopeRegistry<T> private constructor(@JvmField val instance: T) : Provider<T> {

    override fun get(): T = instance

    companion object {
        @JvmStatic
        fun <T> of(instance: T): ScopeRegistry<T> = ScopeRegistry(instance)
    }
}
