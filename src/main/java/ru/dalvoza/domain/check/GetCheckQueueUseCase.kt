/*
 * Finishes the check through the data source's finishCheck, as a parameterless use case whose
 * Completable is returned unchanged.
 */
package ru.dalvoza.domain.check

import io.reactivex.Completable
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.UseCase

class GetCheckQueueUseCase(private val checkDataSource: CheckDataSource) :
    UseCase<NoParams>() {
    override fun execute(params: NoParams): Completable {
        return checkDataSource.finishCheck()
    }
}
