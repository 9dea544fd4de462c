/*
 * Forwards its argument, cast to IssuingPickView, into the given PublishRelay; an argument of
 * another type throws ClassCastException.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import com.jakewharton.rxrelay2.PublishRelay
import ru.dalvoza.presentation.problem.IssuingPickView

internal class CollectionProblemPresenterGetReasons5 (
    private val relay: PublishRelay<IssuingPickView>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        relay.accept(p1 as IssuingPickView)
    }
}
