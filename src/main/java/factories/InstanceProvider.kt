package factories

import javax.inject.Provider

/** Hands out the one instance it was given (Dagger's instance factory). */
class InstanceProvider<T>(private val instance: T) : Provider<T> {
    override fun get(): T = instance
}
