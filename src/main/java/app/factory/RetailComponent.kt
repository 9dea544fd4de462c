package app.factory

import app.returns.CancelReturnUseCase
import app.returns.ReturnsDataSource
import core.CoreComponent
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory
import ru.dalvoza.retail.presentation.tasks.returns.details.certificate.ReturnCertificatePresenter
import ru.dalvoza.retail.presentation.tasks.returns.details.certificate.ReturnCertificateResources
import shared.SharedComponent

/**
 * The retail task screens' component, written by hand in the shape Dagger generates: it builds
 * the screens' presenter factories from the app-wide core ([core]: context, schedulers) and shared
 * ([shared]: data sources of the signed-in employee) graphs. Each factory is built once per
 * component, on first use.
 */
class RetailComponent internal constructor(
    val core: CoreComponent,
    val shared: SharedComponent,
) {
    /** The return tasks' data source of the signed-in employee. */
    val returnsDataSource: ReturnsDataSource
        get() = shared.getDeliveryCalculator()

    private val bindings = HashMap<String, ScopedBinding<*>>()

    /** The binding kept under [key] in this component, made with [create] on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T> scoped(key: String, create: () -> T): ScopedBinding<T> =
        synchronized(bindings) { bindings.getOrPut(key) { ScopedBinding(create) } as ScopedBinding<T> }

    private val factories = Factories()

    fun factories(): Factories = factories

    /** Members injection of the found tasks sheet: it has no injected members, so nothing is set. */
    fun inject() = Unit

    inner class Factories {
        val returnCertificate = ScopedBinding<ReturnCertificatePresenterFactory> {
            ReturnCertificatePresenterFactory { returnOrder ->
                ReturnCertificatePresenter(
                    CancelReturnUseCase(returnsDataSource),
                    returnsDataSource,
                    PrintDocumentAdapterFactory(),
                    shared.getMediaFileDataSource(),
                    ReturnCertificateResources(core.context()),
                    core.schedulers(),
                    returnOrder,
                )
            }
        }
    }
}

/** A binding of a component: its [instance] is built by [create] on first read, then kept. */
class ScopedBinding<T>(create: () -> T) {
    val instance: T by lazy(create)
}

/**
 * The builder of [RetailComponent] in the shape Dagger generates. The app-wide graph
 * (appComponent) is what the component is built from; the data and domain graphs the screens
 * pass are parts of that same graph (app.di.AppComponent extends DomainComponent), so they add
 * nothing to it.
 */
object DaggerRetailComponent {
    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder {
        private var appComponent: SharedComponent? = null

        fun appComponent(appComponent: SharedComponent): Builder = apply { this.appComponent = appComponent }

        fun dataComponent(dataComponent: app.di2.DataComponent): Builder = this

        fun domainComponent(domainComponent: app.di2.DomainComponent): Builder = this

        fun build(): RetailComponent {
            val app = checkNotNull(appComponent) { "AppComponent must be set" }
            return RetailComponent(app, app)
        }
    }
}

/** Keeps the retail component once built, so later screens reuse it. */
class RetailComponentHolder private constructor() {
    companion object {
        @Volatile
        var INSTANCE: RetailComponent? = null

        /** The same [INSTANCE], under the name some screens read. */
        var instance: RetailComponent?
            get() = INSTANCE
            set(value) {
                INSTANCE = value
            }

        fun isInitialized(): Boolean = INSTANCE != null

        /** The kept component; the first call builds it from the app-wide graph. */
        fun get(): RetailComponent = INSTANCE
            ?: DaggerRetailComponent.builder().appComponent(SharedComponent.INSTANCE).build().also { INSTANCE = it }
    }
}
