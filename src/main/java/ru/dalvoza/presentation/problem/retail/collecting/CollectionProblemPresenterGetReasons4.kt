/*
 * Ignores its argument, pushes IssuingPickView.ShowLoading to the presenter's viewModels relay,
 * and returns Unit as its result.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import ru.dalvoza.presentation.problem.IssuingPickView

internal class CollectionProblemPresenterGetReasons4 (
    private val presenter: CollectionProblemPresenter,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        presenter.viewModels.accept(IssuingPickView.ShowLoading)
        return Unit
    }
}
