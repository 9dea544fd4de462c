package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import android.os.Parcelable
import app.factory.RetailComponentHolder
import scanner.BasePresenter2 as CodeScannerPresenter
import codescanner.CodeScannerRouter
import scanner.ScannerConfiguration
import core.CoreComponent
import datadi.DataComponent
import delivery.DeliveryIssuingTask
import kotlinx.parcelize.Parcelize
import locator.ServiceLocator
import ru.dalvoza.domain.profile.employee.Employee
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object DeliveryCompaniesScreens {

    /**
     * Resolved from the service locator on every access, never cached here.
     */
    val codeScannerRouter: CodeScannerRouter by CodeScannerRouterResolver

    private object CodeScannerRouterResolver : ReadOnlyProperty<Any?, CodeScannerRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): CodeScannerRouter =
            ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }

    /**
     * Result handed back by the courier scanner: the scanned employee paired with the task.
     */
    @Parcelize
    class CourierTaskArgs(
        val courier: Employee,
        val task: DeliveryIssuingTask
    ) : Parcelable

    @Parcelize
    class DeliveryIssuingTaskInput(val deliveryIssuingTask: DeliveryIssuingTask) : Parcelable

    /**
     * Parcelable, so the scanner screen can rebuild its presenter from the same task input.
     */
    @Parcelize
    class CourierScannerScreen(private val input: DeliveryIssuingTaskInput) :
        ScannerConfiguration.Presentation.PresenterFactory() {

        override fun createPresenter(): CodeScannerPresenter<*> {
            // Builds the retail component on first use
            if (!RetailComponentHolder.isInitialized()) {
                // Only assigned when missing, so an existing component is reused across
                // presenters.
                RetailComponentHolder.INSTANCE =
                    androidx.compose.runtime.h_2.c(CoreComponent.INSTANCE, DataComponent.INSTANCE, "build(...)")
            }
            val app = RetailComponentHolder.INSTANCE.component()
            // The presenter is bound to the task carried in this screen's input.
            return app.deliveryCompaniesPresenterFactory().createDeliveryCompaniesPresenter(input)
        }
    }
}
