/*
 * Treats its argument as a Throwable and reports it to the presenter's viewModels as
 * IssuingPickView.PackDeliveryMode, then returns Unit.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import ru.dalvoza.presentation.problem.IssuingPickView

internal class CollectionProblemPresenterGetReasons6 (
    private val presenter: CollectionProblemPresenter,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val e = p1 as Throwable
        presenter.viewModels.accept(IssuingPickView.PackDeliveryMode(e))
        return Unit
    }
}
