/*
 * Builds a notice banner in a parent layout: create inflates a NoticeView, colours its message
 * from arguments or theme attributes, hides the pointer and the view, then adds it to the parent
 * at full width. Child views are looked up lazily on first access. setPointerIndex places the
 * pointer a number of tab widths from the end edge, and setTopMargin moves the message down.
 */
package ru.dalvoza.design.notice

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.updateLayoutParams
import databinding.NoticeViews
import ru.dalvoza.design.R
import ru.dalvoza.presentation.base.extension.dp
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings

class NoticeView(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Checks the pointer, then the message, and throws with the first missing id; the layout
     * inflated in init must already be present.
     */
    private val views: NoticeViews by lazy {
        val root: View = this
        var missingId = R.id.pointer
        if (ViewBindings.findChildViewById<ImageView>(root, R.id.pointer) != null) {
            missingId = R.id.tvMessage
            val tvMessage = ViewBindings.findChildViewById<TextView>(root, R.id.tvMessage)
            if (tvMessage != null) {
                return@lazy NoticeViews(this, tvMessage)
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    companion object NoticeFactory {
        const val DEFAULT_POINTER_INDEX = 0

        fun create(
            parentView: ViewGroup,
            topMargin: Int,
            message: String,
            @ColorInt backgroundColor: Int = parentView.context.let { context ->
                val value = TypedValue()
                // resolveAttribute with resolveRefs true follows references, so data holds the
                // final colour.
                context.theme.resolveAttribute(R.attr.noticeBackgroundColor, value, true)
                value.data
            },
            @ColorInt textColor: Int = parentView.context.let { context ->
                val value = TypedValue()
                context.theme.resolveAttribute(R.attr.noticeTextColor, value, true)
                value.data
            },
        ): NoticeView {
            val view = NoticeView(parentView.context).also {
                it.setTopMargin(topMargin + 1.dp)
                it.tvMessage.setBackgroundColor(backgroundColor)
                it.tvMessage.setTextColor(textColor)
                it.message = message
                // -1 hides the pointer; the notice stays GONE until something shows it.
                it.setPointerIndex(-1)
                it.visibility = View.GONE
            }

            parentView.addView(view)

            // layoutParams is only set once the view is added, so the size is fixed after addView.
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()

            return view
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_notice, this, true)
    }

    var message: CharSequence?
        get() = views.tvMessage.text
        set(value) {
            views.tvMessage.text = value
        }

    val tvMessage: TextView
        get() = views.tvMessage

    @Suppress("MagicNumber")
    fun setPointerIndex(index: Int) {
        // The pointer follows the message's top margin as read at this moment, so call
        // setTopMargin first.
        val params = views.tvMessage.layoutParams as LayoutParams
        val topMargin = params.topMargin
        val pointer = ViewCompat.requireViewById<View>(this, R.id.pointer)
        if (index == -1) {
            pointer.visibility = GONE
        } else {
            val tabWidth = 48.dp
            // offset = 24 − 11 = 13 dp; index 2 gives marginEnd 2 × 48 + 13 = 109 dp, and only -1
            // hides the pointer instead.
            val offset = tabWidth / 2 - 22.dp / 2

            val pointerParams = pointer.layoutParams as LayoutParams
            pointerParams.topMargin = topMargin - 11.dp
            pointerParams.marginEnd = index * tabWidth + offset
            pointer.visibility = VISIBLE
        }
    }

    fun setTopMargin(topMargin: Int) {
        views.tvMessage.updateLayoutParams<MarginLayoutParams> {
            this.topMargin = topMargin
        }
    }
}
