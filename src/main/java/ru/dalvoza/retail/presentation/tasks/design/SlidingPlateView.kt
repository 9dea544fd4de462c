/*
 * Controls a plate view that slides up into place when shown and disappears at once when hidden.
 * Clicks on the plate are debounced and passed to the PlateClickCallback. Construction installs
 * the click listener with its own deadline holder, so only this plate's clicks share that
 * deadline.
 */
package ru.dalvoza.retail.presentation.tasks.design

import android.os.SystemClock
import android.view.View
import android.view.animation.DecelerateInterpolator

import kotlin.jvm.internal.Ref

import ru.dalvoza.presentation.base.extension.dp

class SlidingPlateView(
    val plateView: View,
    val callback: PlateClickCallback
) {

    init {
        plateView.setOnClickListener(PlateClickListener(Ref.LongRef(), this))
    }

    fun setPlateVisible(visible: Boolean) {
        if (visible) {
            // Cancelling first keeps a running slide from overwriting the start offset set on the
            // next line.
            plateView.animate().cancel()
            // Starts the plate one full height below its place, then animates it over 200 ms to 8
            // dp above its layout position.
            plateView.translationY = plateView.height.toFloat()

            plateView
                .animate()
                .translationY(-8.dp.toFloat())
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .start()

            plateView.visibility = View.VISIBLE
        } else {
            // Hiding leaves translationY as it is; the next show sets it again before animating.
            plateView.animate().cancel()
            plateView.visibility = View.GONE
        }
    }

    interface PlateClickCallback {
        fun onPlateClick()
    }

    class PlateClickListener(
        val ref: Ref.LongRef,
        val owner: SlidingPlateView
    ) : View.OnClickListener {

        // Clicks within 500 ms of the last accepted one are ignored
        override fun onClick(view: View) {
            val currentClickTime = SystemClock.elapsedRealtime()
            if (currentClickTime > ref.element) {
                // A click is accepted only after this deadline passes, for example a click at 2000
                // ms blocks others until after 2500 ms.
                ref.element = currentClickTime + 500L
                val callback: SlidingPlateView.PlateClickCallback = owner.callback
                callback.onPlateClick()
            }
        }
    }
}
