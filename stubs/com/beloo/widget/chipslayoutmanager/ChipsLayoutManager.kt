package com.beloo.widget.chipslayoutmanager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * Stand-in for the ChipsLayoutManager library (com.beloo.widget.chipslayoutmanager, not served):
 * the builder the app calls, laying the chips out in wrapped rows with Flexbox (served). Rows are
 * centred when the gravity resolver answers CENTER; the per-row limit and scrolling flag are kept
 * by the builder but Flexbox fills each row by width.
 */
class ChipsLayoutManager private constructor() {

    fun interface IChildGravityResolver {
        fun getItemGravity(position: Int): Int
    }

    class Builder internal constructor(private val context: Context) {
        private var orientation = HORIZONTAL
        private var gravityResolver: IChildGravityResolver? = null
        var maxViewsInRow: Int? = null
            private set
        var isScrollingEnabled: Boolean = true
            private set

        fun setScrollingEnabled(enabled: Boolean): Builder = apply { isScrollingEnabled = enabled }

        fun setMaxViewsInRow(count: Int): Builder = apply { maxViewsInRow = count }

        fun setGravityResolver(resolver: IChildGravityResolver): Builder = apply { gravityResolver = resolver }

        fun setOrientation(orientation: Int): Builder = apply { this.orientation = orientation }

        fun build(): RecyclerView.LayoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = if (orientation == HORIZONTAL) FlexDirection.ROW else FlexDirection.COLUMN
            flexWrap = FlexWrap.WRAP
            justifyContent = if (gravityResolver?.getItemGravity(0) == android.view.Gravity.CENTER) {
                JustifyContent.CENTER
            } else {
                JustifyContent.FLEX_START
            }
        }
    }

    companion object {
        const val HORIZONTAL = 1
        const val VERTICAL = 2

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
