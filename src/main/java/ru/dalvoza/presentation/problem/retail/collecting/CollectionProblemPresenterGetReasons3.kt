/*
 * Ignores its argument and builds an IssuingPickView.PresenterInput from the presenter's current
 * reasons and photos, passing false.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import ru.dalvoza.presentation.problem.IssuingPickView

internal class CollectionProblemPresenterGetReasons3 (
    private val presenter: CollectionProblemPresenter,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return IssuingPickView.PresenterInput(presenter.reasons, presenter.photos, false)
    }
}
