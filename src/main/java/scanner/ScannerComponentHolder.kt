package scanner

import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackTaskScannerPresenter

/**
 * Holds the component the task scanner screens build their presenters from. The application sets
 * [INSTANCE] when it builds the retail components, before any scanner screen opens; a scanner
 * screen restored from a parcel asks [get] for its presenter factory again.
 */
object ScannerComponentHolder {

    lateinit var INSTANCE: ScannerComponent

    fun get(): ScannerComponent = INSTANCE

    interface ScannerComponent {
        fun tasksComponent(): TasksComponent
    }

    interface TasksComponent {
        /** Builds the presenter of the shipment-unpack scanner from the package and the codes scanned so far. */
        val taskFlowScannerPresenterFactory: ShippingUnpackTaskScannerPresenter.Factory
    }
}
