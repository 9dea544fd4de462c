/*
 * Loads settings from CommonDataSource and casts each to AppSettings, so a value of another type
 * fails the Single with ClassCastException instead of emitting.
 */
package ru.dalvoza.domain.order.employee

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.auth.AppSettings as Settings
import usecase.BaseUseCase

class EmployeeCommonUseCase(
    private val commonDataSource: CommonDataSource
) : BaseUseCase<NoParams, Single<Settings>>() {

    override fun execute(params: NoParams): Single<Settings> {
        return commonDataSource.loadSettings().map { it as Settings }
    }
}
