/*
 * Holds an EmployeeAuthDataSource and declares no other members or behaviour.
 */
package ru.dalvoza.domain.auth.employee


class EmployeeAuthCache(val authDataSource: EmployeeAuthDataSource) {

}
