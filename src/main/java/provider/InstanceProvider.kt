package provider

import dagger.internal.InstanceFactory

/** Wraps one object as a provider that always returns it (Dagger's InstanceFactory). */
object InstanceProvider {
    @JvmStatic
    fun <T : Any> of(instance: T): dagger.internal.Factory<T> = InstanceFactory.create(instance)
}
