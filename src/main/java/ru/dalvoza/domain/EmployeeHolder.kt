/*
 * Holds one GetCurrentEmployee instance, set at construction, for ShopIdProvider.
 */
package ru.dalvoza.domain

import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee

public class EmployeeHolder(
    employee: GetCurrentEmployee,
) {
    public val employee: GetCurrentEmployee = employee

}
