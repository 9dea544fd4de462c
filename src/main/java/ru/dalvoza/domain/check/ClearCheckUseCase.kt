package ru.dalvoza.domain.check

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import usecase.BaseUseCase

/**
 * Gives the barcodes scanned into the check.
 */
class ClearCheckUseCase(private val checkDataSource: CheckDataSource) :
    BaseUseCase<NoParams, Single<List<BarcodeCheck>>>(0) {
    override fun execute(params: NoParams): Single<List<BarcodeCheck>> = checkDataSource.observeCart()

    /** The check's data source, as the check's actions reach it. */
    val repository: CheckDataSource
        get() = checkDataSource
}
