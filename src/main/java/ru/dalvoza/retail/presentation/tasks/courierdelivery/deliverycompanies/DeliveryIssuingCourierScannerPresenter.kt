/*
 * Turns a scanned code into an employee for a delivery issuing task. initialize prepares the view
 * with the courier title and hint. Each entered code starts a lookup by username, and its result
 * callbacks run on the main scheduler. A found employee goes back with the task as
 * CourierTaskArgs, while any error puts the shorter hint on screen.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import scanner.BasePresenter2
import delivery.DeliveryIssuingTask
import employee.GetEmployeeByUsername
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import rx.plusAssign

class DeliveryIssuingCourierScannerPresenter(
    private val getEmployeeByUsername: GetEmployeeByUsername,
    private val rxSchedulers: SchedulerProvider,
    private val resourceManager: DeliveryIssuingResourceManager,
    input: DeliveryCompaniesScreens.DeliveryIssuingTaskInput
) : BasePresenter2<Any>() {

    internal val task: DeliveryIssuingTask = input.deliveryIssuingTask

    /** The scanner's texts; a failed lookup shows them (OnCodeEnteredError). */
    internal val events: DeliveryIssuingResourceManager get() = resourceManager

    override fun createPresentation(): BasePresenter2.StateHolder? = null

    override fun onCodeEntered(result: CachedCodeResult) {
        // The scanned code is used as the username. The camera hides on subscribe, and doFinally
        // shows it again after success, error or disposal.
        val getEmployee = getEmployeeByUsername.execute(
            GetEmployeeByUsername.Params(result.code)
        )
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.setCameraVisible(false) }
            .doFinally { view.setCameraVisible(true) }
            .subscribe(
                { employee ->
                    view.returnResult(
                        DeliveryCompaniesScreens.CourierTaskArgs(employee, task),
                        true
                    )
                },
                { view.showHistory(resourceManager.messageResource) }
            )

        // Disposing the composite cancels the lookup.
        compositeDisposable += getEmployee
    }

    override fun initialize() {
        view.setScanEnabled(false)
        view.showCodeInfo(resourceManager.titleResource)
        view.setCameraVisible(true)
        view.showHistory(resourceManager.hintResource)
    }
}
