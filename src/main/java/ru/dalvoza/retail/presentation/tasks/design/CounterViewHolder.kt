/*
 * Drives a counter header. bind shows "current of total" text through a string resource and
 * enables or greys out the icon. Icon clicks reach IconClickCallback through a 500 ms throttle
 * whose next allowed time sits in a Ref.LongRef created once in init, so the throttle lasts as
 * long as the holder.
 */
package ru.dalvoza.retail.presentation.tasks.design

import android.content.Context
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref
import ru.dalvoza.retail.R

class CounterViewHolder(
    view: View,
    val callback: IconClickCallback
) {

    val context: Context = view.context
    /**
     * Both lookups throw NullPointerException at construction if the view has no title or icon.
     */
    val titleView: TextView = view.findViewById<TextView>(R.id.title)!!
    val iconView: ImageView = view.findViewById<ImageView>(R.id.icon)!!

    init {
        iconView.setOnClickListener(ThrottledIconClickListener(Ref.LongRef(), this))
    }

    // Ignores clicks that come within 500 ms of the previous accepted one.
    class ThrottledIconClickListener(
        val ref: Ref.LongRef,
        val holder: CounterViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = SystemClock.elapsedRealtime()
            // The stored value is the next allowed time and starts at 0. A click at 1000 ms is
            // accepted and sets 1500; a click at 1500 is rejected because the test is strictly
            // greater.
            if (currentTime > ref.element) {
                ref.element = currentTime + 500L
                holder.callback.onIconClick()
            }
        }
    }

    interface IconClickCallback {
        fun onIconClick()
    }

    fun bind(
        currentCount: Int,
        isFiltered: Boolean,
        totalCount: Int
    ) {
        // The icon is enabled only when the list is unfiltered and the counts differ. 3 of 10
        // unfiltered enables it, while 10 of 10 or any filtered state disables it.
        updateIconState(!(isFiltered || currentCount == totalCount))

        val text =
            context.getString(R.string.tasks_fragment_items_counter, currentCount.toString(), totalCount.toString())
        titleView.text = text
    }

    fun updateIconState(
        isIconEnabled: Boolean
    ) {
        val iconStateColorAndEnabled = if (isIconEnabled) {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.brand, typedValue, true)
            typedValue.data to true
        } else {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.gray11, typedValue, true)
            typedValue.data to false
        }
        iconView.setColorFilter(iconStateColorAndEnabled.first)
        iconView.isEnabled = iconStateColorAndEnabled.second
    }
}
