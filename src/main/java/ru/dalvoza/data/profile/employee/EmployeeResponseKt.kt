/*
 * Maps an EmployeeResponse to the domain Employee, replacing missing text with empty strings and
 * missing lists with empty lists, while the shop id and avatar stay nullable.
 */
package ru.dalvoza.data.profile.employee

import ru.dalvoza.domain.profile.employee.Employee

fun EmployeeResponse.toEmployee(): Employee = Employee(
    id = id,
    firstName = firstName ?: "",
    middleName = middleName ?: "",
    lastName = lastName ?: "",
    username = username ?: "",
    currentShopId = currentShopId,
    additionalShopIds = additionalOutlets ?: emptyList(),
    email = email ?: "",
    phoneNumber = phone ?: "",
    avatar = avatar,
    position = position ?: "",
    roles = roles?.mapNotNull { role ->
        when {
            // Role names match case-insensitively and other strings are dropped, so ["seller",
            // "admin"] becomes [SELLER].
            role.equals("SELLER", ignoreCase = true) -> Employee.Role.SELLER
            role.equals("MERCHANDISER", ignoreCase = true) -> Employee.Role.MERCHANDISER
            role.equals("COURIER", ignoreCase = true) -> Employee.Role.COURIER
            role.equals("SHIPPER", ignoreCase = true) -> Employee.Role.SHIPPER
            else -> null
        }
    } ?: emptyList(),
    iboxData = iboxData?.toCredentials()
)
