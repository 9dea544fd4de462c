/*
 * Only keeps the given EmployeeAuthDataSource; the class declares nothing else.
 */
package ru.dalvoza.domain.auth.employee


class EmployeeAuthState(val authDataSource: EmployeeAuthDataSource) {

}
