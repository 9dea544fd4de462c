// Stand-in for the RuStore review SDK's error types (ru.vk.store.sdk.review.errors, not served
// here): the exceptions the app's review-flow IPC callback reports.
package ru.vk.store.sdk.review.errors

import ru.rustore.sdk.core.exception.RuStoreException

/** Too many review requests (error code 3001). */
class RuStoreRequestLimitReached : RuStoreException("Review request limit reached")

/** The user has already left a review (error code 3002). */
class RuStoreReviewExists : RuStoreException("Review already exists")

/** The review info is no longer valid (error code 3003). */
class RuStoreInvalidReviewInfo : RuStoreException("Invalid review info")
