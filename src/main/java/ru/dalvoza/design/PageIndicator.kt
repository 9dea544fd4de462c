/*
 * Draws one dot per page in a container placed under a RecyclerView and highlights the current
 * page. setCount rebuilds the dots as a packed horizontal chain and reapplies the stored position.
 * The listener added by attachScrollListener finds the snapped item when the scroll state changes
 * and passes it to select. select recolors the dots, stores currentPosition and can notify
 * onPageSelected. The container must be a ConstraintLayout, because each dot's layout params are
 * cast to that type.
 */
package ru.dalvoza.design

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import ru.dalvoza.presentation.base.extension.dp

class PageIndicator(
    val recyclerView: RecyclerView,
    val containerView: ViewGroup,
    val previewsSnapHelper: SnapHelper,
    val spacing: Int? = null,
    val startMargin: Int = 0,
    val endMargin: Int = 0
) {
    /**
     * Read once at construction. Each dot's bottom is constrained to this id, so a later id change
     * is not followed.
     */
    private val recyclerViewId: Int = recyclerView.id

    private var dots: List<View> = listOf()
    /**
     * One drawable of each kind is reused as the background of every dot.
     */
    private val activeDrawable = ContextCompat.getDrawable(recyclerView.context, R.drawable.bg_banner_indicator_selected)!!
    private val inactiveDrawable = ContextCompat.getDrawable(recyclerView.context, R.drawable.bg_banner_indicator_unselected)!!

    var onPageSelected: ((Int) -> Unit)? = null

    private var currentPosition = 0

    fun attachScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starts at -1 so that the first settled position is always reported. It is separate
            // from currentPosition, so direct calls to select do not update it.
            var lastPosition = -1
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager
                // This runs on every state change. It looks up the adapter position of the view
                // the snap helper picks and drops the result when it is NO_POSITION or repeats the
                // last reported one.
                val snapView = layoutManager?.let(previewsSnapHelper::findSnapView)
                val position = if (layoutManager != null && snapView != null)
                    layoutManager.getPosition(snapView)
                else
                    RecyclerView.NO_POSITION
                if (position == RecyclerView.NO_POSITION || lastPosition == position) return
                select(position, true)
                lastPosition = position
            }
        })
    }

    fun select(position: Int, callbackEvent: Boolean) {
        // A position at or past the dot count is ignored, and currentPosition keeps its old value.
        if (dots.isEmpty() || position >= dots.size) return
        dots.forEachIndexed { index, view ->
            view.background = if (position == index) activeDrawable else inactiveDrawable
        }
        // A single page shows no indicator.
        if (dots.size == 1)
            dots.first().visibility = View.GONE
        currentPosition = position
        if (callbackEvent)
            onPageSelected?.invoke(position)
    }

    fun setCount(count: Int) {
        // An unchanged count keeps the existing views. Any other count removes every dot and
        // builds new ones.
        if (dots.size == count) return
        dots.forEach(containerView::removeView)
        if (count == 0) {
            dots = listOf()
            return
        }
        // This local spacing shadows the property. The property is reached through
        // this@PageIndicator and only sets the bottom margin. Each dot gets 3dp on both sides, so
        // neighbours sit 6dp apart, plus startMargin or endMargin on the outer ends.
        val dimen = 8.dp
        val spacing = 3.dp
        val finalIndex = count - 1
        val newDots = mutableListOf<View>()
        // Assigned before filling, so dots and newDots are the same list. newDots is read inside
        // the loop to link each dot to the previous one.
        dots = newDots
        val context = containerView.context
        repeat(count) { index ->
            val view = View(context).also(containerView::addView)
            view.id = View.generateViewId()
            view.isSaveEnabled = false
            (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = dimen
                height = dimen
                if (index == 0)
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                if (index == finalIndex)
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                // Example for count 3: dot 0 starts at the parent, dot 2 ends at the parent, dot 1
                // starts at dot 0's end, and dot 0's end is set to dot 1's start. Together these
                // form the chain.
                if (index in 1..finalIndex) {
                    val prevView = newDots[index - 1]
                    startToEnd = prevView.id
                    (prevView.layoutParams as ConstraintLayout.LayoutParams).endToStart = view.id
                }
                bottomToBottom = recyclerViewId
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                this@PageIndicator.spacing?.let { bottomMargin = it.dp }
                marginStart = spacing + if (index == 0) startMargin else 0
                marginEnd = spacing + if (index == finalIndex) endMargin else 0
            }
            newDots += view
        }
        // Reapplies the stored page without a callback. If it is past the new count, select
        // returns and the new dots keep no background.
        select(currentPosition, false)
    }

}
