package returnsdi

import app.di.ComponentHolder
import core.CoreComponent
import app.di2.DataComponent
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.retail.presentation.tasks.di.TaskNotificatorModule
import notificator.RefreshTaskCountNotificator

/**
 * The return tasks list's component, written by hand in the shape Dagger generates
 * (builder().coreComponent(..).dataComponent(..).build()). The employee and the return tasks'
 * data source come from the app-wide graph (app.di.ComponentHolder), which the application
 * builds before any screen.
 */
class ReturnTasksComponent internal constructor(
    val coreComponent: CoreComponent,
    val dataComponent: DataComponent,
) {
    fun returnTasksSubcomponent(): ReturnTasksSubcomponent = ReturnTasksSubcomponent()

    /** What the list's presenter needs from the signed-in employee's graph. */
    class ReturnTasksSubcomponent internal constructor() {
        fun getCurrentEmployee(): GetCurrentEmployee = GetCurrentEmployee(appComponent().getEmployeeProfile())
    }
}

/** The app-wide graph; throws when the application has not built it yet. */
internal fun appComponent() = ComponentHolder.instance
    ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")

/** Keeps the return tasks component once built, so later screens reuse it. */
object ReturnTasksComponentHolder {
    @JvmField
    var INSTANCE: ReturnTasksComponent? = null
}

object ReturnTasksModule {
    /** The notificator the tasks tab's counters listen to; the list signals it on each reload. */
    @JvmStatic
    fun provideWaitEmployeeScheduleUseCase(): RefreshTaskCountNotificator =
        TaskNotificatorModule.REFRESH_TASK_COUNT_NOTIFICATOR
}

object DaggerReturnTasksComponent {
    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var dataComponent: DataComponent? = null

        fun coreComponent(coreComponent: CoreComponent): Builder = apply { this.coreComponent = coreComponent }

        fun dataComponent(dataComponent: DataComponent): Builder = apply { this.dataComponent = dataComponent }

        fun build(): ReturnTasksComponent = ReturnTasksComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(dataComponent) { "DataComponent must be set" },
        )
    }
}
