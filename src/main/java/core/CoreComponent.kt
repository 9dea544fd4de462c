package core

import android.content.Context
import appinfo.ApplicationInfo
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import settings.CompanyDataSource

/**
 * The app-wide dependencies every feature component is built from: the application context,
 * the Rx schedulers and the build's description. The application sets [INSTANCE] once at start,
 * before any screen builds its component.
 */
interface CoreComponent {

    fun context(): Context

    fun schedulers(): SchedulerProvider

    val applicationInfo: ApplicationInfo

    val rxHolder: RxHolder

    val schedulerProvider: SchedulerProvider

    val companyDataSource: CompanyDataSource

    companion object {
        lateinit var INSTANCE: CoreComponent
    }

    /** The same [INSTANCE], under the holder name some components read. */
    object Holder {
        @JvmStatic
        val INSTANCE: CoreComponent
            get() = CoreComponent.INSTANCE
    }
}
