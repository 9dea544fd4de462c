/*
 * Returns the user to the previous screen once the launched review activity finishes, whatever its
 * result code.
 */
package ru.dalvoza.review.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class ActivityResultHandler(
    private val fragment: InAppReviewFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        fragment.navigateAfterReview()
    }
}
