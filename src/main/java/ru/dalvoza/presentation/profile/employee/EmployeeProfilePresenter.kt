/*
 * Loads the current employee, then their shops and navigation menu, and shows the result on the
 * view. executeGetUser runs the use cases on the io scheduler and delivers results on main.
 * currentStrategy holds the running strategy until the request ends, so repeated calls are dropped
 * and a refresh replaces the running request. The last loaded employee is reused when a later load
 * fails. navigationGroups is filled inside the chain and read when it succeeds.
 */
package ru.dalvoza.presentation.profile.employee

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.rxkotlin.subscribeBy
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.employee.DeviceSupportsPelneLin
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.ProfileDataSourceHolder
import ru.dalvoza.presentation.base.BasePresenter2 as BasePresenter
import ru.dalvoza.presentation.profile.employee.ProfileContract.Presenter.GetUserStrategy
import ru.dalvoza.presentation.referral.GetWebHost
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import app.shops.LoadShopsUseCase
import ru.dalvoza.domain.profile.employee.NavigationEntry
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.navgroup.NavGroupIcon
import ru.dalvoza.navgroup.NavGroupItem
import webview.WebViewAuthType

class EmployeeProfilePresenter(
    val schedulers: SchedulerProvider,
    val getEmployee: GetCurrentEmployee,
    val getShops: LoadShopsUseCase,
    val getEmployeeProfileNavigationGroup: ProfileDataSourceHolder,
    val employeeLogout: EmployeeLogout,
    val customerLogout: CustomerLogout,
    val doesDeviceSupport2CanPelneLin: DeviceSupportsPelneLin,
    val referralLinkFactory: ReferralLinkFactory,
    val getWebHost: GetWebHost,
    val commonDataSource: CommonDataSource,
) : BasePresenter<EmployeeProfileView>() {

    /**
     * Last employee delivered on success; it stays null until the first load succeeds, and while
     * it is null a failed load reaches onError.
     */
    var employee: Employee? = null

    /**
     * Strategy of the request in flight, or NONE when idle; reset after each request terminates.
     */
    var currentStrategy: GetUserStrategy = GetUserStrategy.NONE
    /**
     * Starts disposed, so disposing it before any request does nothing.
     */
    var disposable: Disposable = DisposableHelper.DISPOSED

    var isRequestInProgress: Boolean = false

    /**
     * Worked cases: INITIAL while INITIAL runs is dropped as a duplicate; MANUAL_REFRESH while
     * INITIAL runs disposes the running request and starts anew; SILENT runs only when idle; NONE
     * never starts a request.
     */
    fun executeGetUser(strategy: GetUserStrategy) {

        if (isRequestInProgress) {
            return
        }

        // Only INITIAL hides the loader on success; errors hide it for every strategy.
        val needShowLoader = strategy == GetUserStrategy.INITIAL

        val requestIsTheSame = strategy == currentStrategy
        val strategyAllowsToStopRequest = strategy == GetUserStrategy.NONE
        val silentRequestIsUnnecessary = strategy == GetUserStrategy.SILENT &&
                currentStrategy != GetUserStrategy.NONE

        if (requestIsTheSame || strategyAllowsToStopRequest || silentRequestIsUnnecessary) {
            return
        }

        // Cancels the running request so its late result cannot reach the view. SILENT needs no
        // cancel because it only gets here when idle.
        if (strategy == GetUserStrategy.INITIAL || strategy == GetUserStrategy.MANUAL_REFRESH) {
            disposable.dispose()
        }

        currentStrategy = strategy

        val silent = when (strategy) {
            GetUserStrategy.MANUAL_REFRESH,
            GetUserStrategy.INITIAL -> false
            GetUserStrategy.SILENT -> true
            // Not reached, since NONE already returned above.
            GetUserStrategy.NONE -> throw UnsupportedOperationException()
        }

        getEmployee.execute(NoParams)
            .flatMap { getShops(it) }
            .flatMap { getNavigationGroups(it) }
            // Falls back to the last loaded employee when the request fails
            .onErrorResumeNext(Function<Throwable, Single<Employee>> { error ->
                val cached = employee
                // With a cached employee the error becomes a success, so the view shows the
                // earlier data and no error.
                if (cached != null) Single.just(cached) else Single.error(error)
            })
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .doOnSuccess {
                employee = it

                if (needShowLoader) {
                    view.hideLoading()
                }
            }
            .doOnError { view.hideLoading() }
            .doAfterTerminate { currentStrategy = GetUserStrategy.NONE }
            .subscribeBy(
                onError = { error ->
                    if (!silent) {
                        // SILENT loads fail quietly apart from hiding the loader.
                        view.showError(error)
                    }
                },
                onSuccess = {
                    view.apply {
                        showEmployee(it)

                        showContent()
                        // navigationGroups was set inside the chain before success, so it holds
                        // this load's menu.
                        showNavigationGroups(navigationGroups)

                        setRegisterPelnelinButtonVisible(doesDeviceSupport2CanPelneLin.get())

                    }
                }
            )
            .also {
                // Kept so a later INITIAL or MANUAL_REFRESH can dispose this request; it is also
                // added to the presenter's disposables.
                disposable = it
                disposables.addDisposable(it)
            }
    }

    /**
     * A failure to load shops does not fail the chain: it is logged, and the employee continues as
     * it came in.
     */
    private fun getShops(employee: Employee): Single<Employee> =
        LoadEmployeeShopsFunction(this)(employee).onErrorReturn(EmployeeErrorFallback(employee))

    private fun getNavigationGroups(employee: Employee): Single<Employee> =
        loadNavigationGroups(employee)

    /** The employee's menu as the view's items, filled by the last load. */
    var navigationGroups: ArrayList<NavGroupItem> = ArrayList()

    /** Loads the employee's menu into [navigationGroups] and passes the employee on. */
    private fun loadNavigationGroups(employee: Employee): Single<Employee> =
        getEmployeeProfileNavigationGroup.profileDataSource.loadCurrentEmployee()
            .map { menu ->
                navigationGroups = menu.items.mapTo(ArrayList()) { entry -> toNavGroupItem(entry) }
                // The employee, not the menu, flows on; the menu reaches the view only through
                // navigationGroups.
                employee
            }

    /** A menu entry as a view item: a tap opens the entry on the web host, with auth when it needs it. */
    private fun toNavGroupItem(entry: NavigationEntry): NavGroupItem = NavGroupItem.Present(
        title = entry.name,
        image = entry.image?.let { image -> NavGroupIcon { sizePx -> image.urlForWidth(sizePx) } },
        onClick = {
            val authType = if (entry.authRequired) WebViewAuthType.WithAuth else WebViewAuthType.WithoutAuth
            addDisposable(disposables, getWebHost()
                .observeOn(schedulers.mainScheduler)
                .subscribe({ webHost -> view.showEmployeeDetails(entry, "https://$webHost", authType) }, { view.showError(it) }))
        },
    )

    /**
     * Initial load, the only strategy that hides the loader on success.
     */
    override fun start() {
        executeGetUser(GetUserStrategy.INITIAL)
    }
}
