/*
 * Forwards each frame's animated color from a ValueAnimator to the search fragment's root view
 * background.
 */
package ru.dalvoza.presentation.catalog.search

import android.animation.ValueAnimator

class BackgroundColorAnimatorListener(
    private val fragment: SearchFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.rootViewsBinding.root.setBackgroundColor(animation.animatedValue as Int)
    }
}
