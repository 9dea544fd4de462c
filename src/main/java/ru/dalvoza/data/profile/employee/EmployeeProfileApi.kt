/*
 * Retrofit interface for the employee profile endpoints; each call returns an RxJava Single, and
 * every path is resolved against the Retrofit base URL.
 */
package ru.dalvoza.data.profile.employee

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.dalvoza.data.common.PagedResponse

interface EmployeeProfileApi {

    @GET("api/auth/user/")
    fun getCurrentUser(): Single<EmployeeResponse>

    /**
     * The query parameters are fixed in the path, so every call fetches the same retail profile
     * groups.
     */
    @GET("api/navigation-groups/?client_type=RETAIL&slug=profile")
    fun getNavigationGroups(): Single<List<NavigationGroupResponse>>

    @GET("api/employees/")
    fun getEmployeeByUsername(@Query("username") username: String): Single<PagedResponse<EmployeeResponse>>

    @POST("api/employees/{employee_id}/register-ibox/")
    fun registerIbox(@Path("employee_id") employeeId: String): Single<AgentCredentials>
}
