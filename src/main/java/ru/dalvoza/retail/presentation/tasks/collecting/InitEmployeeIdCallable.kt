/*
 * Builds a Completable that loads the employee id lazily. If the presenter already has an id, the
 * Completable completes at once. Otherwise it runs getEmployee, stores employee.id on the
 * presenter as a side effect and drops the value.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import io.reactivex.Completable
import java.util.concurrent.Callable
import ru.dalvoza.domain.NoParams

/**
 * Initialize employee id
 */
internal class InitEmployeeIdCallable(val presenter: CollectingTasksPresenter) :
        Callable<Completable> {

    override fun call(): Completable {
        return if (presenter.employeeId != null) {
            Completable.complete()
        } else {
            presenter.getEmployee.execute(NoParams)
                    .doOnSuccess { employee -> presenter.employeeId = employee.id }
                    .ignoreElement()
        }
    }
}
