/*
 * Ends the review screen after the RuStore review flow finishes, treating success and failure
 * alike.
 */
package ru.dalvoza.review.ui

import ru.rustore.sdk.core.tasks.OnCompleteListener

internal class StoreReviewCallback(
    private val fragment: InAppReviewFragment
) : OnCompleteListener<Unit> {

    override fun onFailure(throwable: Throwable) {
        fragment.navigateAfterReview()
    }

    override fun onSuccess(result: Unit) {
        fragment.navigateAfterReview()
    }
}
