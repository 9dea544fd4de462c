package app.di10

/**
 * The SberPay binding: source (the SDK's network module) is only type-checked, and every get()
 * returns new trace ids (AppComponent2 hands this binding to AuthFlowFactory's trace-ids slot).
 */
class SPayCatalogModuleProvider(val source: Any) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        source as HttpClientModule
        return TraceIds()
    }
}
