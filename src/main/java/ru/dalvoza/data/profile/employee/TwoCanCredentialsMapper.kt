/*
 * Converts an employee's AgentCredentials into order Credentials, throwing
 * EmployeeHasNoTwoCanCredentials when toCredentials returns null, so callers get an error instead
 * of a null value.
 */
package ru.dalvoza.data.profile.employee

import ru.dalvoza.domain.auth.employee.seller.EmployeeHasNoTwoCanCredentials
import ru.dalvoza.domain.order.Credentials as TwoCanCredentials

internal object TwoCanCredentialsMapper : (AgentCredentials) -> TwoCanCredentials {

    @Throws(EmployeeHasNoTwoCanCredentials::class)
    override fun invoke(response: AgentCredentials): TwoCanCredentials {
        return response.toCredentials() ?: throw EmployeeHasNoTwoCanCredentials()
    }
}
