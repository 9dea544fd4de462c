/*
 * Completable use case with no parameters that runs the data source's favorites call; execute is
 * overridden to return that built source as is.
 */
package ru.dalvoza.domain.auth

import ru.dalvoza.domain.NoParams
import usecase.CompletableUseCase

class EmployeeRegionOverride(val authDataSource: AuthDataSource) : CompletableUseCase<NoParams>(0) {
        override fun buildUseCase(params: NoParams) = authDataSource.getFavoritesSingle()

        override fun execute(params: NoParams) = buildUseCase(params)
    }
