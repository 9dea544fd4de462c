package di

import app.di.ComponentHolder
import core.CoreComponent
import data.DataComponent
import ru.dalvoza.domain.order.Order
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderPresenter
import ru.dalvoza.retail.presentation.tasks.issuing.OrderCollectorViewMapper
import tasks.GetIssuingOrder

/**
 * The issuing component, written by hand in the shape Dagger generates
 * (builder().coreComponent(..).dataComponent(..).build()). Schedulers and context come from the
 * core component; the photo upload and the task source from the app graph (app.di.ComponentHolder),
 * read when a presenter is created. Each presenter gets its own view mapper.
 */
class DaggerIssuingComponent private constructor(
    private val coreComponent: CoreComponent,
    @Suppress("unused") private val dataComponent: DataComponent,
) : IssuingComponent, IssuingComponent.IssuingScreens, IssuingComponent.IssuingPresenters {

    override fun issuingComponent(): IssuingComponent.IssuingScreens = this

    override val router: IssuingComponent.IssuingPresenters
        get() = this

    override val presenterFactory: IssuingOrderPresenter.Factory = object : IssuingOrderPresenter.Factory {
        override fun create(order: Order, autoSubmit: Boolean): IssuingOrderPresenter {
            val appGraph = checkNotNull(ComponentHolder.instance) { "The app graph is not built yet" }
            val taskDataSource = appGraph.getTaskDataSource()
            return IssuingOrderPresenter(
                coreComponent.schedulers(),
                appGraph.getPreferences(),
                OrderCollectorViewMapper(coreComponent.context()),
                taskDataSource,
                GetIssuingOrder(taskDataSource),
                order,
                autoSubmit,
            )
        }
    }

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var dataComponent: DataComponent? = null

        fun coreComponent(coreComponent: CoreComponent): Builder = apply { this.coreComponent = coreComponent }

        fun dataComponent(dataComponent: DataComponent): Builder = apply { this.dataComponent = dataComponent }

        fun build(): IssuingComponent = DaggerIssuingComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(dataComponent) { "DataComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
