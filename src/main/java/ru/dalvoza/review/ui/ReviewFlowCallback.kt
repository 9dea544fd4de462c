/*
 * Handles the RuStore review request: on success it launches the review flow with the returned
 * info and hands the outcome to StoreReviewCallback, and on failure it leaves the screen.
 */
package ru.dalvoza.review.ui

import ru.rustore.sdk.core.tasks.OnCompleteListener
import ru.vk.store.sdk.review.RuStoreReviewManager
import ru.vk.store.sdk.review.model.ReviewInfo

internal class ReviewFlowCallback(
    private val fragment: InAppReviewFragment,
    private val manager: RuStoreReviewManager
) : OnCompleteListener<ReviewInfo> {

    override fun onFailure(throwable: Throwable) {
        fragment.navigateAfterReview()
    }

    override fun onSuccess(result: ReviewInfo) {
        manager.launchReviewFlow(result).addOnCompleteListener(
            StoreReviewCallback(fragment)
        )
    }
}
