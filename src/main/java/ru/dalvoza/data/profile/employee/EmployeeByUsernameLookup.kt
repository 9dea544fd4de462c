/*
 * Resolves a paged employee search to one employee. The first result is taken and any further
 * matches are ignored; an empty page throws NotFoundException naming the username.
 */
package ru.dalvoza.data.profile.employee

import ru.dalvoza.data.common.PagedResponse
import ru.dalvoza.domain.NotFoundException

internal class EmployeeByUsernameLookup(private val username: String) :
    (PagedResponse<EmployeeResponse>) -> EmployeeResponse {

    override fun invoke(page: PagedResponse<EmployeeResponse>): EmployeeResponse {
        val user: EmployeeResponse? = page.results.firstOrNull()
        if (user == null) throw NotFoundException("Employee with username $username could not been found")
        return user
    }
}
