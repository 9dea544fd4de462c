package ru.dalvoza.domain.profile.employee

import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.SingleMap as m_2

interface ProfileDataSource {
    fun loadProfile(id: String): SingleSubscribeOn<*>

    fun loadEmployeeProfile(id: String): m_2<*, *>

    /**
     * Emits one Employee, whose id EmployeeProfileLoader passes to loadEmployeeProfile.
     */
    fun loadEmployees(): SingleSubscribeOn<Employee>

    fun loadCurrentEmployee(): SingleSubscribeOn<*>
}
