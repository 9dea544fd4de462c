package components

import core.AppComponent
import ru.dalvoza.retail.presentation.di.BarcodesScreenComponent
import ru.dalvoza.retail.presentation.tasks.barcodes.BarcodesPresenter

/**
 * The barcodes screen's graph: each createBarcodesPresenter() call makes a new presenter on the app's Rx
 * schedulers.
 */
internal class BarcodesScreenComponentImpl(
    private val appComponent: AppComponent
) : BarcodesScreenComponent {

    override fun createBarcodesPresenter(): BarcodesPresenter = BarcodesPresenter(appComponent.schedulerProvider)
}
