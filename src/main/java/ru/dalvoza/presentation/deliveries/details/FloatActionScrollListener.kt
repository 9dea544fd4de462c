package ru.dalvoza.presentation.deliveries.details

import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView

// Manages the vertical position of a floating action TextView
// based on the NestedScrollView's scroll state.
class FloatActionScrollListener(

    // Captures margin values and view references for dynamic layout adjustments.
    private val baseMargin: Int,
    private val extraMargin: Int,
    private val marginLayoutParams: ViewGroup.MarginLayoutParams,
    private val tvFloatAction: TextView,
    private val holder: ActiveDeliveryHolder
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Calculate scrolling limits and desired float position.
        val scrollableHeight =
            v.getChildAt(0).measuredHeight - v.measuredHeight

        val floatHeight = holder.views.tvFloatAction.height

        val extraMargin = extraMargin + baseMargin + floatHeight

        // Apply respective margin to keep the element within the viewport.
        marginLayoutParams.bottomMargin =
            if (scrollY >= scrollableHeight - extraMargin) {
                // Lift the element as the end of the content comes into view.
                baseMargin + extraMargin - (scrollableHeight - scrollY)
            } else {
                // Keep element at the baseline position otherwise.
                baseMargin
            }

        // Request the float TextView to measure itself
        // and layout with the adjusted margin.
        tvFloatAction.requestLayout()
    }
}
