package app.di10

/**
 * Builds a DynatraceInitializer from provider on every get(). `module` is kept as the binding
 * was wired with it (the SPay module), but get() does not read it.
 *
 * It stands apart from app.device.ServiceFactory so that the device factory (used by
 * CommonComponentImpl for RegionHolder) does not depend on the SPay classes.
 */
class DynatraceInitializerFactory(
    val module: Any,
    val provider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any> {

    override fun get(): Any = DynatraceInitializer(provider.get() as DynatraceActionReporter)
}
