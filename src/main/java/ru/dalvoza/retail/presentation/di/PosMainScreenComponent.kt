/*
 * Supplies the main POS screen presenter through a lazily built singleton component. It hands a
 * new AppModule, the core AppComponent and the POS AppComponent to PosMainScreenComponentImpl.
 * presenter() only forwards to createPosMainPresenter().
 */
package ru.dalvoza.retail.presentation.di

import app.di5.PosMainScreenComponentImpl
import core.AppComponent
import app.layout.AppModule
import app.di.AppComponent as PosAppComponent
import ru.dalvoza.retail.presentation.main.PosMainPresenter

interface PosMainScreenComponent {

    fun createPosMainPresenter(): PosMainPresenter

    fun presenter(): PosMainPresenter = createPosMainPresenter()

    companion object {

        // Both INSTANCE reads happen on first access, so both singletons must already be set up by
        // then.
        val instance: PosMainScreenComponent by lazy {
            val appComponent = AppComponent.INSTANCE
            val posAppComponent = PosAppComponent.INSTANCE

            PosMainScreenComponentImpl(
                module = AppModule(),
                appComponent = appComponent,
                dependencies = posAppComponent
            )
        }
    }
}
