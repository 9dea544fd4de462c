package ru.dalvoza.retail.presentation

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.rx2.rxCompletable
import ru.dalvoza.core.rx.RxDispatchers
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.EmployeeAuthCache
import ru.dalvoza.domain.auth.employee.EmployeeAuthState
import ru.dalvoza.domain.auth.employee.EmployeeAuthWrapper
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.base.BaseView
import app.tabs.TabRouter

/**
 * Restarts the app on employee auth expiry, a forbidden role while an employee is authorized, or a
 * tab router creation event. All subscriptions are kept in the presenter's disposables.
 */
class AppPresenter(
        val rxSchedulers: SchedulerProvider,
        val subscribeToEmployeeAuthExpired: EmployeeAuthCache,
        val subscribeToRoleForbidden: EmployeeAuthState,
        val isEmployeeAuthorized: EmployeeAuthWrapper,
        val employeeLogout: EmployeeLogout,
        val isAuthorizedCustomer: AuthStateObservable,
        val logoutCustomer: CustomerLogout,
        val navigationNotificator: TabRouter,
        view: AppRestartView
) : BasePresenter2<AppRestartView>(), AppView {

    /**
     * setView casts its argument, so a view that is not an AppRestartView throws
     * ClassCastException.
     */
    var appRestartView: AppRestartView = view

    // Its own JVM name: BasePresenter2.view already has a setView(BaseView) setter on the JVM.
    @JvmName("setRestartView")
    fun setView(target: BaseView) {
        appRestartView = target as AppRestartView
    }

    private fun Disposable.addToDisposables() = addTo(disposables)

    override fun start() {
        subscribeToEmployeeAuthExpired.authDataSource.observeAuthExpired()
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .subscribe({
                    // Log out the employee first, then the customer if one is authorized, and restart the app
                    val employeeLogoutCompletable = rxCompletable(RxDispatchers.ioDispatcher) {
                        employeeLogout.logout()
                    }
                    // Read when the expiry event arrives, before the employee logout runs, because
                    // rxCompletable starts only on subscribe.
                    val customerLogout = if (isAuthorizedCustomer.observeAuthorized().blockingGet()) {
                        logoutCustomer.logout(CustomerLogout.ClearCartStrategy.CHECK)
                    } else {
                        Completable.complete()
                    }
                    // andThen starts the customer logout only after the employee logout completes.
                    // If either fails, the app is restarted as well.
                    employeeLogoutCompletable.andThen(customerLogout)
                            .subscribeOn(rxSchedulers.ioScheduler)
                            .observeOn(rxSchedulers.mainScheduler)
                            .subscribe(appRestartView::restartApp, { appRestartView.restartApp() })
                            .addToDisposables()
                }, { })
                .addToDisposables()

        subscribeToRoleForbidden.authDataSource.observeRoleForbidden()
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .subscribe({
                    // A forbidden-role event with no authorized employee is ignored.
                    if (isEmployeeAuthorized.authDataSource.isAuthorized()) {
                        appRestartView.restartApp()
                    }
                }, { })
                .addToDisposables()

        // The employee's sign-out (logout, another company chosen) starts the app again at the login;
        // the first value is the state at start.
        isEmployeeAuthorized.authDataSource.observeAuthState()
                .skip(1)
                .filter { authorized -> !authorized }
                .observeOn(rxSchedulers.mainScheduler)
                .subscribe({ appRestartView.restartApp() }, { })
                .addToDisposables()

        // Every creation event restarts the app.
        navigationNotificator.creationEvents.hide()
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .subscribe({
                    appRestartView.restartApp()
                }, { })
                .addToDisposables()
    }
}

/** Signs the employee out (the use case's invoke). */
private suspend fun EmployeeLogout.logout() = invoke()
