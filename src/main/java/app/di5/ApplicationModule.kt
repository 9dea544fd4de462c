/*
 * Hands the network layer an OkHttpConfigurator built around the app, making a new one on every
 * call.
 */
package app.di5

import ru.dalvoza.data.di.common.OkHttpConfiguratorProvider
import ru.dalvoza.retail.presentation.EmployeeApp

class ApplicationModule(
    private val application: EmployeeApp
) : OkHttpConfiguratorProvider {

    override fun provideOkHttpConfigurator(): OkHttpConfigurator {
        return OkHttpConfigurator(application)
    }
}
