package di

import dagger.internal.DoubleCheck

/** Scoped bindings of a component: [cached] makes the object once, on the first get(), and keeps it. */
object ScopeRegistry {

    @JvmStatic
    fun <T> cached(factory: dagger.internal.Factory<T>): javax.inject.Provider<T> = DoubleCheck.provider(factory)
}
