/*
 * Presenter contract for the collecting scanner. The view container calls it to toggle the
 * viewfinder and to hand back what the product dialog and the problem screens return.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import scanner.FeaturePresenter as BaseFeaturePresenter
import app.returns.model.ReturnProblem
import app.returns.model.ReturnResultView

interface CollectingPresenter : BaseFeaturePresenter {
    fun setViewFinderEnabled(enabled: Boolean)
    fun onCollectCanceled(returnResult: ReturnResultView)
    fun onProblemCollected(problem: ReturnProblem, returnResult: ReturnResultView)
    fun onProblemEdited(problem: ReturnProblem, returnResult: ReturnResultView)
    fun onCollectionConfirmed()
}
