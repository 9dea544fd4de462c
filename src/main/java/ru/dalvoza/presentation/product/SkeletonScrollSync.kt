/*
 * Runnable that scrolls the content to the skeleton's vertical position, then hides the skeleton.
 */
package ru.dalvoza.presentation.product

import androidx.core.widget.NestedScrollView

internal class SkeletonScrollSync(private val content: NestedScrollView, private val skeleton: NestedScrollView) :
        Runnable {

    override fun run() {
        content.scrollTo(0, skeleton.scrollY)
        // Hiding is posted, so it runs on a later pass after the scroll call.
        content.post(HideSkeletonRunnable(skeleton))
    }
}
