/*
 * Supplies a list adapter with grey, rounded, square placeholder cells for the ProductSkeletonUI
 * marker. The delegate matches that one object by identity and creates a SquareView holder. It
 * binds nothing, because every placeholder looks the same.
 */
package skeleton

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import com.bumptech.glide.RequestManager

/**
 * Draws the grey placeholders of product cards shown while a list loads: one square block per
 * [ProductSkeletonUI] item, as wide as its column.
 */
class SkeletonDelegates(
    private val context: Context,
    @Suppress("unused") private val glide: RequestManager,
) : TypedDelegate<SkeletonDelegates.ProductSkeletonUI, Any, RecyclerView.ViewHolder>() {

    /** A product card's placeholder. */
    object ProductSkeletonUI

    private class SquareView(context: Context) : View(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Passes the width spec as the height too, so the view is as tall as it is wide in its
            // column.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = SquareView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = GradientDrawable().apply {
                setColor(PLACEHOLDER_COLOR)
                // Turns 8dp into pixels: at density 2.0 the radius is 16px.
                cornerRadius = 8 * context.resources.displayMetrics.density
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * The identity check works because ProductSkeletonUI is a single object.
     */
    override fun isForItem(item: Any, items: List<Any>): Boolean = item === ProductSkeletonUI

    override fun bindItem(item: ProductSkeletonUI, holder: RecyclerView.ViewHolder, payloads: List<Any>) = Unit

    private companion object {
        const val PLACEHOLDER_COLOR = 0xFFE5E5E5.toInt()
    }
}
