/*
 * Completes the check by returning the data source's completeCheck Completable. CheckoutUseCase
 * also runs this as its last step.
 */
package ru.dalvoza.domain.check

import io.reactivex.Completable
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.UseCase

class GetCheckUseCase(private val checkDataSource: CheckDataSource) :
    UseCase<NoParams>() {
    override fun execute(params: NoParams): Completable {
        return checkDataSource.completeCheck()
    }
}
