package app.di10

/**
 * The SberPay binding that used to share ru.dalvoza.data.catalog.CatalogServiceProvider (its kind 3
 * and above): source is only type-checked, and every get() returns a new x1_2.
 */
class SPayCatalogModuleProvider(val source: Any) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        source as o2_2
        return x1_2()
    }
}
