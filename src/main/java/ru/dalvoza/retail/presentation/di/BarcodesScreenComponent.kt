/*
 * Supplies the barcodes screen presenter through a singleton component that hands the core
 * AppComponent to BarcodesScreenComponentImpl. presenter() only forwards to
 * createBarcodesPresenter().
 */
package ru.dalvoza.retail.presentation.di

import components.BarcodesScreenComponentImpl
import core.AppComponent
import app.di.AppComponent as PosAppComponent
import ru.dalvoza.retail.presentation.tasks.barcodes.BarcodesPresenter

internal interface BarcodesScreenComponent {

    fun createBarcodesPresenter(): BarcodesPresenter

    fun presenter(): BarcodesPresenter = createBarcodesPresenter()

    companion object {

        // Built on first access. The POS component is read but not passed on, so an uninitialized
        // POS singleton fails this access.
        val instance: BarcodesScreenComponent by lazy {
            val appComponent = AppComponent.INSTANCE
            // Fails fast if the POS component has not been initialized yet
            PosAppComponent.INSTANCE
            BarcodesScreenComponentImpl(
                appComponent
            )
        }
    }
}
