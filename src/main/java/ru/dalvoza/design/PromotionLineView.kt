/*
 * Shows a dismissible promotion banner made of a background image or colour, a title and a close
 * button. The constructor inflates the layout and wires two debounced click listeners: close hides
 * the whole view, and a tap on the background is forwarded to callback. Setting background
 * switches between a solid colour, an image loaded through the glide request manager with a colour
 * placeholder and a cross-fade, or nothing. glide must therefore be assigned before an
 * ImageBackground is set. widthAndHeight measures the view against its parent's width to report
 * the size it needs.
 */
package ru.dalvoza.design

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import databinding.ViewPromotionLineBinding
import glide.transition.CenteredDrawableTransitionFactory

class PromotionLineView : ConstraintLayout {
    /**
     * The three things the background image view can show.
     */
    sealed class BackgroundState {
        class ColorBackground(
            val color: Int
        ) : BackgroundState()
        class ImageBackground(
            val color: Int,
            val url: String
        ) : BackgroundState()
        object EmptyBackground : BackgroundState()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_promotion_line, this, true)

        // Both listeners ignore clicks arriving within 500 ms of the last accepted click.
        views.ivCloseCV.setOnClickListener(object : View.OnClickListener {
            private var debounceTimeout: Long = 0
            override fun onClick(v: View) {
                val currentTime = SystemClock.elapsedRealtime()
                if (currentTime > debounceTimeout) {
                    debounceTimeout = currentTime + 500L
                    // Hiding happens inside the view only; callback is not told about a close.
                    this@PromotionLineView.visibility = View.GONE
                }
            }
        })

        views.ivBackgroundCV.setOnClickListener(object : View.OnClickListener {
            private var debounceTimeout: Long = 0
            override fun onClick(v: View) {
                val currentTime = SystemClock.elapsedRealtime()
                if (currentTime > debounceTimeout) {
                    debounceTimeout = currentTime + 500L
                    // callback is read at click time, so it can be set or replaced at any point
                    // after construction.
                    callback?.onClick()
                }
            }
        })
    }

    interface Callback {
        fun onClick()
    }

    var callback: Callback? = null

    var glide: RequestManager? = null

    /**
     * The setter applies the state to the image view before storing it, so reading returns the
     * last state that was applied.
     */
    var background: BackgroundState = BackgroundState.EmptyBackground
        set(value) {
            when(value) {
                is BackgroundState.ColorBackground -> {
                    // Drops the load and the image of an earlier image state, which would cover the
                    // colour.
                    glide?.clear(views.ivBackgroundCV)
                    views.ivBackgroundCV.setImageDrawable(null)
                    views.ivBackgroundCV.setBackgroundColor(value.color)
                }
                is BackgroundState.ImageBackground -> {
                    // Without a request manager the state is left unchanged.
                    val nonNullGlide = glide ?: return
                    // The image cross-fades in over 300 ms through
                    // CenteredDrawableTransitionFactory, and value.color is shown as a placeholder
                    // until the load finishes.
                    nonNullGlide.load(value.url)
                        .transition(
                            DrawableTransitionOptions.with(
                                CenteredDrawableTransitionFactory(
                                    DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
                                )
                            )
                        )
                        .placeholder(ColorDrawable(value.color))
                        .into(views.ivBackgroundCV)
                }
                is BackgroundState.EmptyBackground -> {
                    // Clears the background drawable, and the load and the image of an earlier
                    // image state.
                    glide?.clear(views.ivBackgroundCV)
                    views.ivBackgroundCV.setImageDrawable(null)
                    // Removes the colour that a ColorBackground state set, leaving the image view
                    // fully empty.
                    views.ivBackgroundCV.background = null
                }
            }
            field = value
        }

    /**
     * Reads and writes the title view directly; no copy is kept here.
     */
    var title: CharSequence?
        get() = views.tvTitle.text
        set(value) {
            views.tvTitle.text = value
        }

    /**
     * Reads back the title's default text colour; setting it also tints the close icon to the same
     * colour.
     */
    var titleColor: Int
        get() = views.tvTitle.textColors.defaultColor
        set(value) {
            views.tvTitle.setTextColor(value)
            views.ivCloseCV.setColorFilter(value)
        }

    /**
     * Measures at exactly the parent's current width with an unbounded height. In a
     * 1080-pixel-wide parent the pair starts with 1080, and the second value is the height the
     * content needs. The parent must be a View, or the cast throws.
     */
    val widthAndHeight: Pair<Int, Int>
        get() {
            val parentAsView = this@PromotionLineView.parent as View
            (this@PromotionLineView as View).measure(
                MeasureSpec.makeMeasureSpec(
                    parentAsView.width,
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    parentAsView.height,
                    MeasureSpec.UNSPECIFIED
                )
            )

            return PromotionLineView@this.measuredWidth to PromotionLineView@this.measuredHeight
        }

    // Looks up the inflated children; fails naming the first id that is missing.
    private val views: ViewPromotionLineBinding by lazy {
        // As in the other lookup, id ends up naming the child that was missing.
        var id = R.id.ivBackgroundCV
        run bind@{
            val ivBackgroundCV = ViewBindings.findChildViewById<ImageView>(this, id) ?: return@bind
            id = R.id.ivCloseCV
            val ivCloseCV = ViewBindings.findChildViewById<ImageView>(this, id) ?: return@bind
            id = R.id.tvTitleCV
            val tvTitle = ViewBindings.findChildViewById<TextView>(this, id) ?: return@bind
            return@lazy ViewPromotionLineBinding(this, ivBackgroundCV, ivCloseCV, tvTitle)
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
