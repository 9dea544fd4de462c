package provider

/** A provider that hands out what [delegate] provides; [delegate] stays readable for direct use. */
class ProviderWrapper<T>(val delegate: javax.inject.Provider<T>) : javax.inject.Provider<T> {
    override fun get(): T = delegate.get()
}
