package ru.dalvoza.retail.presentation.check

import io.reactivex.Observable
import ru.dalvoza.domain.check.CheckDataSource

/** Emits whenever the quantities of the catalog products put in the check change. */
class CheckQuantityChanges(private val checkDataSource: CheckDataSource) {

    class Params

    operator fun invoke(params: Params): Observable<Boolean> = checkDataSource.observeCheckState()
}
