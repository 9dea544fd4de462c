package di

/** Hands out the one instance it was made with: a value bound into a component. */
class ProviderFactory<T> private constructor(private val instance: T) : injection.Factory<T>, provider.Provider<T> {

    override fun get(): T = instance

    companion object {
        @JvmStatic
        fun <T> of(instance: T): ProviderFactory<T> = ProviderFactory(instance)
    }
}
