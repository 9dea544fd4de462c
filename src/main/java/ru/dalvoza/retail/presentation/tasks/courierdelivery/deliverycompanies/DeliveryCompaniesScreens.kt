/*
 * Holds the pieces of the courier-scanner screen for delivery issuing: a router fetched from the
 * service locator, the parcelable task input and result, and a screen factory that builds the
 * scanner presenter from the app component.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import android.os.Parcelable
import app.di.ComponentHolder
import employee.GetEmployeeByUsername
import scanner.BasePresenter2 as CodeScannerPresenter
import codescanner.CodeScannerRouter
import scanner.ScannerConfiguration
import delivery.DeliveryIssuingTask
import kotlinx.parcelize.Parcelize
import locator.ServiceLocator
import ru.dalvoza.domain.profile.employee.Employee
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object DeliveryCompaniesScreens {

    /**
     * The delegate has no cache, so every read calls ServiceLocator again.
     */
    val codeScannerRouter: CodeScannerRouter by CodeScannerRouterResolver

    private object CodeScannerRouterResolver : ReadOnlyProperty<Any?, CodeScannerRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): CodeScannerRouter =
            ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }

    /**
     * Result the courier scanner returns: the employee found for the scanned code and the task the
     * scanner was opened for.
     */
    @Parcelize
    class CourierTaskArgs(
        val courier: Employee,
        val task: DeliveryIssuingTask
    ) : Parcelable

    @Parcelize
    class DeliveryIssuingTaskInput(val deliveryIssuingTask: DeliveryIssuingTask) : Parcelable

    @Parcelize
    class CourierScannerScreen(private val input: DeliveryIssuingTaskInput) :
        ScannerConfiguration.Presentation.PresenterFactory() {

        /**
         * Throws if ComponentHolder.instance is not set yet, so it can run only after the app
         * component exists; each call builds a new presenter.
         */
        override fun createPresenter(): CodeScannerPresenter<*> {
            // The presenter's dependencies come from the app-wide graph.
            val app = ComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
            return DeliveryIssuingCourierScannerPresenter(
                GetEmployeeByUsername(app.getEmployeeProfile()),
                app.schedulers(),
                DeliveryIssuingResourceManager(app.context()),
                input
            )
        }
    }
}
