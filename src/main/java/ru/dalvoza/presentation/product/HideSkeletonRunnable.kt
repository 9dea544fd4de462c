package ru.dalvoza.presentation.product

import android.view.View

import androidx.core.widget.NestedScrollView

/**
 * Runnable that takes the skeleton scroll view out of layout by setting it GONE.
 */
internal class HideSkeletonRunnable(private val skeleton: NestedScrollView) : Runnable {

    override fun run() {
        skeleton.visibility = View.GONE
    }
}
