// Stand-in for the RuStore review SDK (ru.vk.store.sdk.review, not served here): no RuStore app
// can be reached, so no review flow is available and every request fails.
package ru.vk.store.sdk.review

import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.tasks.Task
import ru.vk.store.sdk.review.model.ReviewInfo

/** Asks RuStore for its review form; here the answer is always "no review flow available". */
class RuStoreReviewManager internal constructor() {
    fun requestReviewFlow(): Task<ReviewInfo> =
        Task.failure(RuStoreException("No review flow available: the RuStore SDK is not part of this build"))

    fun launchReviewFlow(reviewInfo: ReviewInfo): Task<Unit> =
        Task.failure(RuStoreException("No review flow available: the RuStore SDK is not part of this build"))
}
