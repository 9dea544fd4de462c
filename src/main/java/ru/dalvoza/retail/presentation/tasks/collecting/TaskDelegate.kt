/*
 * Renders order tasks as TaskItem rows in a RecyclerView and forwards taps to a TaskCallback.
 * onCreateViewHolder inflates a row, builds a Holder and attaches debounced listeners that read
 * holder.item. bindItem sets holder.item on every bind, so a holder must be bound before its taps
 * can be handled. bindItem then fills in the texts and the image, and it dims unselected rows
 * using theme colors that each Holder resolves once.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import android.content.Context
import android.content.res.ColorStateList
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.adapter.TypedDelegate
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import app.databinding.TaskItemBinding
import formatting.LocalDateFormatter
import app.delivery2.OrderData
import glide.transition.CenteredDrawableTransitionFactory

import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter

class TaskDelegate(
    context: Context,
    private val glide: RequestManager,
    private val taskFormatter: TaskFormatter,
    internal val taskCallback: TaskCallback
) : TypedDelegate<Any, Any, RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * getDimension returns pixels as a float, and toInt truncates the value; the result sizes the
     * requested image URL.
     */
    private val imageSize = context.resources.getDimension(R.dimen.dimen_image_size).toInt()

    /**
     * Read only in onCreateViewHolder, so a change affects holders created afterwards, not ones
     * already built.
     */
    var clickable: Boolean = true

    /**
     * Both methods receive the TaskItem currently bound to the tapped holder.
     */
    interface TaskCallback {

        fun onTaskClick(item: TaskItem)

        fun onShopClick(item: TaskItem)
    }

    /**
     * selected switches a row between its active and dimmed look in bindItem, and the subclass
     * picks the status label and tint.
     */
    abstract class TaskItem(val task: OrderData, val selected: Boolean) {

        /**
         * Read from task once, when the item is constructed.
         */
        val cartProduct = task.cartProduct

        class ToCollectTaskItem(
            task: OrderData,
            selected: Boolean
        ) : TaskItem(task, selected) {

            val toCollect: Boolean = false
        }

        class CollectedTaskItem(
            task: OrderData,
            selected: Boolean
        ) : TaskItem(task, selected)
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {

        val itemView = inflater.inflate(R.layout.task_item, parent, false)
        val holder = Holder(itemView, taskFormatter)

        // Each listener keeps its own lastClickTime and ignores taps until elapsedRealtime passes
        // the last accepted tap plus 500 ms. A tap at 2000 stores 2500, so a tap at 2400 is
        // dropped and one at 2600 passes.
        holder.binding.vgProduct.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                val time = SystemClock.elapsedRealtime()
                if (time > lastClickTime) {
                    lastClickTime = time + 500
                    // holder.item is read at tap time, so the callback gets whichever item is
                    // bound now.
                    taskCallback.onTaskClick(holder.item)
                }
            }
        })

        // The shop code listener is attached only when clickable is true at creation; otherwise
        // the view is just made non-clickable.
        holder.binding.tvShopCode.isClickable = clickable
        if (clickable) holder.binding.tvShopCode.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(view: View) {
                val time = SystemClock.elapsedRealtime()
                if (time > lastClickTime) {
                    lastClickTime = time + 500
                    taskCallback.onShopClick(holder.item)
                }
            }
        })

        return holder
    }

    /**
     * The casts rely on isForItem accepting only TaskItem and on the holder coming from
     * onCreateViewHolder. Payloads are ignored, so every bind redraws the whole row.
     */
    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val task = item as TaskItem
        val viewHolder = holder as Holder

        viewHolder.item = task

        val cartProduct = viewHolder.item.cartProduct

        // Only the first image is used, and firstOrNull passes a null model when there are none.
        // The 300 ms cross-fade is wrapped in CenteredDrawableTransitionFactory.
        glide.load(cartProduct.product.images.firstOrNull()?.urlForWidth(imageSize))
        .apply(viewHolder.placeholder)
        .transition(DrawableTransitionOptions.with(CenteredDrawableTransitionFactory(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())))
                .into(viewHolder.binding.ivImage)

        val context = holder.itemView.context

        viewHolder.binding.tvArticle.text = context.getString(
            R.string.cart_product_item_article,
            cartProduct.product.article
        )

        viewHolder.binding.tvName.text = cartProduct.product.name
        viewHolder.binding.tvOrderNumber.text = context.getString(
            R.string.task_item_order_number,
            task.task.orderNumber
        )

        // The span starts at an offset equal to the count's digit length and runs to the end of
        // the label. For count 12 it starts at index 2.
        val labelText = context.getString(
            R.string.cart_product_item_count,
            cartProduct.quantity.count.toString()
        )
        val sb = SpannableString(labelText)
        val countLength = cartProduct.quantity.count.toString().length

        // Selected rows use the quantity color and other rows use the inactive color.
        val colorSpan = if (task.selected) {
            viewHolder.quantityColor.value
        } else {
            viewHolder.inactiveSizeColor.value
        }

        sb.setSpan(colorSpan, countLength, labelText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        viewHolder.binding.tvCount.text = sb

        val sizeColor = if (task.selected) {
            viewHolder.sizeColor.value
        } else {
            viewHolder.inactiveSizeColor.value
        }
        // TaskFormatter writes the size text with the accent span for selected rows and the
        // inactive span otherwise.
        viewHolder.taskFormatter.formatSize(viewHolder.binding.tvSize, cartProduct.quantity, sizeColor)

        // Runs on every bind because recycled holders move between selected and unselected items.
        // Selected rows get back the colors captured at construction.
        viewHolder.textColorPairs.forEach { (textView, pair) ->
            textView.setTextColor(if (task.selected) pair.first else pair.second)
        }

        // The preview overlay is visible only for unselected rows.
        viewHolder.binding.vPreviewOverlay.isGone = task.selected

        holder.itemView.isClickable = task.selected

        // ToCollectTaskItem uses colorPrimary for the status tint and any other TaskItem uses
        // colorCollected. setTintColor replaces either with colorDisabled when the row is not
        // selected.
        if (task is TaskItem.ToCollectTaskItem) {
            viewHolder.binding.tvStatus.text = viewHolder.formatLabel(R.string.task_item_to_collect, task)

            val typedValue = TypedValue()
            holder.itemView.context.theme.resolveAttribute(
                R.attr.colorPrimary,
                typedValue,
                true
            )
            viewHolder.setTintColor(typedValue.data, task)
        } else {
            viewHolder.binding.tvStatus.text = viewHolder.formatLabel(R.string.task_item_collected, task)

            val typedValue = TypedValue()
            holder.itemView.context.theme.resolveAttribute(
                R.attr.colorCollected,
                typedValue,
                true
            )
            viewHolder.setTintColor(typedValue.data, task)
        }

        val isCollected = (task is TaskItem.ToCollectTaskItem && task.toCollect)
        viewHolder.binding.gToCollect.isVisible = isCollected

        // Refreshed on every bind, and the shop click handler reads holder.item rather than this
        // text.
        viewHolder.binding.tvShopCode.text = holder.itemView.context.getString(
            R.string.collecting_tasks_shop_code,
            task.task.shop.code
        )
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is TaskItem
    }

    /**
     * Keeps the binding and theme-derived colors for the holder's lifetime, so they are reused
     * across binds instead of being resolved again.
     */
    class Holder(
        itemView: View,
        val taskFormatter: TaskFormatter
    ) : RecyclerView.ViewHolder(itemView) {

        val binding: TaskItemBinding = TaskItemBinding.bind(itemView)
        val placeholder = RequestOptions()
            .placeholder(
                itemView.context.getTintedDrawable(
                    R.drawable.ic_package,
                    ColorSource.AttrColor(R.attr.colorMiniature)
                )
            )

        /**
         * Set by bindItem and read by the click listeners. Because it is lateinit, a tap before
         * the first bind would throw.
         */
        lateinit var item: TaskItem

        /**
         * Must stay declared above textColorPairs, since property initializers run top to bottom.
         * If it were declared below, createColorPair would read 0.
         */
        val inactiveColor: Int = TypedValue().let {
            itemView.context.theme.resolveAttribute(
                R.attr.colorOnSurface,
                it,
                true
            )
            it.data
        }

        /**
         * Each span is created on first use, and the same instance is then applied on every bind
         * of this holder.
         */
        val sizeColor = lazy {
            val typedValue = TypedValue()
            itemView.context.theme.resolveAttribute(
                R.attr.colorAccent,
                typedValue,
                true
            )
            ForegroundColorSpan(typedValue.data)
        }

        val inactiveSizeColor = lazy {
            ForegroundColorSpan(inactiveColor)
        }

        val quantityColor = lazy {
            val typedValue = TypedValue()
            itemView.context.theme.resolveAttribute(
                R.attr.colorOnSurfaceQuantity,
                typedValue,
                true
            )
            ForegroundColorSpan(typedValue.data)
        }

        /**
         * Pairs the view's current colors, used as the active state, with the inactive color. It
         * runs during construction, so it captures the layout's own colors before bindItem changes
         * them.
         */
        fun createColorPair(textView: TextView): Pair<TextView, Pair<ColorStateList, ColorStateList>> {
            return textView to Pair(textView.textColors, ColorStateList.valueOf(inactiveColor))
        }

        /**
         * Built once per holder from the views whose colors flip with selection.
         */
        val textColorPairs = listOf(
            createColorPair(binding.tvOrderNumber),
            createColorPair(binding.tvArticle),
            createColorPair(binding.tvName),
            createColorPair(binding.tvName),
            createColorPair(binding.tvCount),
            createColorPair(binding.tvSize)
        ).toMap()

        /**
         * Selected items get defaultColor, and other items get colorDisabled, resolved from the
         * theme on each call.
         */
        fun setTintColor(defaultColor: Int, task: TaskItem) {
            val targetColor = if (task.selected) {
                defaultColor
            } else {
                val typedValue = TypedValue()
                itemView.context.theme.resolveAttribute(
                    R.attr.colorDisabled,
                    typedValue,
                    true
                )
                typedValue.data
            }
            binding.tvStatus.backgroundTintList = ColorStateList.valueOf(targetColor)
        }

        /**
         * Puts the status string and the task's creation date, formatted by LocalDateFormatter,
         * into the task_item_label template.
         */
        fun formatLabel(resourseId: Int, task: TaskItem): String {
            val context = itemView.context
            return context.getString(
                R.string.task_item_label,
                context.getString(resourseId),
                LocalDateFormatter.format(task.task.createdDateTime)
            )
        }
    }
}
