/*
 * Applies a ConstraintLayout's final visibility once an animation ends: VISIBLE if constructed
 * visible, else GONE.
 */
package ru.dalvoza.presentation.base.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class VisibilityAnimatorListener(
    private val view: ConstraintLayout,
    private val visible: Boolean
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when {
            // Unlike INVISIBLE, GONE also releases the view's layout space.
            visible -> view.visibility = View.VISIBLE
            else -> view.visibility = View.GONE
        }
    }
}
