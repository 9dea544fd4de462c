/*
 * Copies a restored InitialState's reasons, comment and photos into the presenter's
 * selectedReasons, comment and photos, then returns Unit.
 */
package ru.dalvoza.presentation.problem.retail.collecting

internal class CollectionProblemPresenterStateSaver1 (
    private val receiver: CollectionProblemPresenter,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        p1 as CollectionProblemPresenter.InitialState?
        if (p1 != null) {
            receiver.selectedReasons = p1.reasons
            receiver.comment = p1.comment
            receiver.photos = p1.photos
        }
        return Unit
    }
}
