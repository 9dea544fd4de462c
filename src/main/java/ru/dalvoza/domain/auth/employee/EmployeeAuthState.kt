package ru.dalvoza.domain.auth.employee

import androidx.datastore.preferences.protobuf.f_2

/**
 * Adds no members beyond the data source it is given.
 */
class EmployeeAuthState(val authDataSource: EmployeeAuthDataSource) : f_2(0) {

}
