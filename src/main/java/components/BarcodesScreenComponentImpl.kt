package components

import core.AppComponent
import ru.dalvoza.retail.presentation.di.BarcodesScreenComponent
import ru.dalvoza.retail.presentation.tasks.barcodes.BarcodesPresenter

/**
 * The barcodes screen's graph: each presenter() call makes a new presenter on the app's Rx
 * schedulers.
 */
internal class BarcodesScreenComponentImpl(
    private val appComponent: AppComponent
) : BarcodesScreenComponent {

    override fun presenter(): BarcodesPresenter = BarcodesPresenter(appComponent.schedulerProvider)
}
