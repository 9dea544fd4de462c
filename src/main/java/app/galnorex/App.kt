package app.galnorex

import app.config.EnvironmentConfig
import ru.dalvoza.platform.di.PlatformServicesInjectorImpl
import ru.dalvoza.retail.presentation.EmployeeApp

/**
 * The Application that the manifest names: the employee app with this build's settings
 * ([EnvironmentConfig]: servers, keys, shops type) and the platform services of Google Play.
 */
class App : EmployeeApp() {

    val appInfo: EnvironmentConfig
        get() = EnvironmentConfig

    val environmentConfig: EnvironmentConfig
        get() = EnvironmentConfig

    override fun platformServicesInjector(): PlatformServicesInjectorImpl = PlatformServicesInjectorImpl
}
