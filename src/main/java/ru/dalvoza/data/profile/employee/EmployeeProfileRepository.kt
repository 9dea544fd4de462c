/*
 * Implements ProfileDataSource over EmployeeProfileApi: each method passes the API Single through
 * network.execute, maps the DTO to a domain type and, except for the ibox registration, subscribes
 * on the IO scheduler. Two methods read the same navigation-groups endpoint but map it
 * differently.
 */
package ru.dalvoza.data.profile.employee

import io.reactivex.Single
import java.util.Optional
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.domain.order.Credentials
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.NavGroupItemList
import ru.dalvoza.domain.profile.employee.NavigationGroup
import ru.dalvoza.domain.profile.employee.ProfileDataSource

class EmployeeProfileRepository(
    private val schedulers: SchedulerProvider,
    private val network: NetworkClient2,
    private val employeeProfileApi: EmployeeProfileApi
) : ProfileDataSource {

    override fun loadEmployees(): Single<Employee> =
        network.execute(employeeProfileApi.getCurrentUser())
            .map { it.toEmployee() }
            .subscribeOn(schedulers.ioScheduler)

    /**
     * Only the first group is used; an empty response makes first() throw NoSuchElementException,
     * so the Single errors. Entries that map to no action are dropped.
     */
    override fun loadCurrentEmployee(): Single<NavGroupItemList> =
        network.execute(employeeProfileApi.getNavigationGroups())
            .map { groups ->
                val group = groups.first()
                NavGroupItemList(group.name, group.items.mapNotNull { it.toNavigationEntry() })
            }
            .subscribeOn(schedulers.ioScheduler)

    override fun getNavigationGroups(): Single<NavigationGroup> =
        network.execute(employeeProfileApi.getNavigationGroups())
            .map(NavigationGroupMapper)
            .subscribeOn(schedulers.ioScheduler)

    /**
     * The API filters by username, but a result must also match exactly; with no exact match
     * first{} throws and the Single errors.
     */
    override fun loadProfile(username: String): Single<Employee> =
        network.execute(employeeProfileApi.getEmployeeByUsername(username))
            .map { response -> response.results.first { it.username == username } }
            .map { it.toEmployee() }
            .subscribeOn(schedulers.ioScheduler)

    /**
     * POSTs the registration and wraps the returned credentials, which are empty when either field
     * is missing.
     */
    override fun loadEmployeeProfile(employeeId: String): Single<Optional<Credentials>> =
        network.execute(employeeProfileApi.registerIbox(employeeId))
            .map { Optional.ofNullable(it.toCredentials()) }
}
