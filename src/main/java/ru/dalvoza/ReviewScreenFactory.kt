/*
 * Contract for a review screen route built from loaded photos, and for observing its ReviewResult
 * on a fragment.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment

import app.navigation.FragmentRoute
import review.ReviewResult

interface ReviewScreenFactory {
    fun createReviewScreen(photos: List<FilePhoto.Loaded>): FragmentRoute

    fun observeReviewResult(fragment: Fragment, listener: (result: ReviewResult) -> Unit)

}
