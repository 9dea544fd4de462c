/*
 * Runs as a parameterless use case that returns the check data source's observeCheckState stream
 * of Booleans unchanged.
 */
package ru.dalvoza.domain.check

import io.reactivex.Observable
import usecase.UseCase
import ru.dalvoza.domain.NoParams

class CheckInfoLoader(private val checkDataSource: CheckDataSource) : UseCase<NoParams, Observable<Boolean>>(0) {
    override fun execute(params: NoParams): Observable<Boolean> = checkDataSource.observeCheckState()
}
