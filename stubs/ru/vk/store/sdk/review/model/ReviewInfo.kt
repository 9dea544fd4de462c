// Stand-in for the RuStore review SDK's review info (ru.vk.store.sdk.review.model, not served here).
package ru.vk.store.sdk.review.model

/** What RuStore hands back for launching its review form; the stand-in never produces one. */
class ReviewInfo
