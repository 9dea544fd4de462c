/*
 * Casts its argument to a List<CancelReason2> and returns that list's asViews() result.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import reason.CancelReason2
import reason.asViews

internal object CollectionProblemPresenterGetReasons1 : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return (p1 as List<CancelReason2>).asViews()
    }
}
