package ru.dalvoza.domain.profile.employee

import io.reactivex.Single
import java.util.Optional
import ru.dalvoza.domain.order.Credentials

interface ProfileDataSource {
    /** The employee whose login is [id] (a username). */
    fun loadProfile(id: String): Single<Employee>

    /**
     * Registers the employee [id] with the 2can card terminal service; the credentials it gives,
     * or an empty Optional when the answer lacks them.
     */
    fun loadEmployeeProfile(id: String): Single<Optional<Credentials>>

    /**
     * Emits one Employee, whose id EmployeeProfileLoader passes to loadEmployeeProfile.
     */
    fun loadEmployees(): Single<Employee>

    /** The signed-in employee's navigation menu. */
    fun loadCurrentEmployee(): Single<NavGroupItemList>

    /** The employee's navigation groups (the first of GET api/navigation-groups/), as the profile's menu loads them. */
    fun getNavigationGroups(): Single<NavigationGroup>
}
