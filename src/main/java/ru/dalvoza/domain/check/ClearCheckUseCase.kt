package ru.dalvoza.domain.check

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.cart.ShortCartProduct
import usecase.BaseUseCase

/**
 * Gives the items now in the check.
 */
class ClearCheckUseCase(private val checkDataSource: CheckDataSource) :
    BaseUseCase<NoParams, Single<List<ShortCartProduct>>>(0) {
    override fun execute(params: NoParams): Single<List<ShortCartProduct>> = checkDataSource.fetchCheckItems()

    /** The check's data source, as the check's actions reach it. */
    val repository: CheckDataSource
        get() = checkDataSource
}
