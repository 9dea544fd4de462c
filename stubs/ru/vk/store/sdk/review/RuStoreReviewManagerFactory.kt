// Stand-in for the RuStore review SDK's factory (ru.vk.store.sdk.review, not served here).
package ru.vk.store.sdk.review

import android.content.Context

/** Gives the review manager; the stand-in's manager answers that no review flow is available. */
object RuStoreReviewManagerFactory {
    fun create(context: Context): RuStoreReviewManager = RuStoreReviewManager()
}
