/*
 * Assigns its argument, cast to a list of CancelReason2, to the presenter's reasons and returns
 * Unit.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import reason.CancelReason2

internal class CollectionProblemPresenterGetReasons2 (
    private val presenter: CollectionProblemPresenter,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        presenter.reasons = p1 as List<CancelReason2>
        return Unit
    }
}
