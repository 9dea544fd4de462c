/*
 * Renders packaging rows for a RecyclerView as one typed delegate. onCreateViewHolder inflates the
 * row, builds a PackagingViewHolder and attaches debounced row and shop-code click listeners.
 * bindItem fills the texts, colors, deadline and to-collect group from a PackagingItem. The bound
 * item is stored on the holder, so the click listeners read the current row at click time and
 * forward its details through listener. Tinted deadline backgrounds are shared between holders
 * through the ProductStateStore cache.
 */
package ru.dalvoza.retail.presentation.tasks.packaging

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PackagingItemBinding
import app.adapter.TypedDelegate
import app.packaging.PackagingDetails
import formatting.LocalDateFormatter
import kotlin.jvm.internal.Ref
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.design.ProductStateStore
import android.view.ViewGroup

internal class PackagingAdapter
constructor(
  context: Context,
  callback: DeliveryPackagingsListener
) : TypedDelegate<PackagingAdapter.PackagingItem, Any, RecyclerView.ViewHolder>() {

  // Exposed so PackagingClickListener and ShopClickListener can reach the callback through the
  // adapter.
  val listener: PackagingListener = callback
  private val inflater: LayoutInflater = LayoutInflater.from(context)
  private val backgroundFactory: ProductStateStore

  init {
    // One store per adapter; every holder this adapter creates reads and fills the same itemCache.
    backgroundFactory = ProductStateStore(context)
  }

  override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
    val view = inflater.inflate(R.layout.packaging_item, parent, false)
    val holder = PackagingViewHolder(view, backgroundFactory)

    // Each listener gets its own LongRef, so the 500 ms debounce is tracked separately per row
    // view and per kind of click.
    view.setOnClickListener(PackagingClickListener(Ref.LongRef(), holder, this, holder))

    holder.binding.tvShopCode.setOnClickListener(ShopClickListener(Ref.LongRef(), holder, this, holder))

    return holder
  }

  // Claims only PackagingItem instances, regardless of the rest of the list.
  override fun isForItem(item: Any, items: List<Any>): Boolean {
    return item is PackagingItem
  }

  override fun bindItem(item: PackagingItem, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    // Holders here only come from onCreateViewHolder, so the cast holds. The item is stored before
    // any view is touched, so later clicks see the bound row.
    holder as PackagingViewHolder
    holder.item = item
    val binding = holder.binding
    val delivery = item.delivery
    val context = binding.root.context

    binding.tvNumber.text = context.getString(R.string.pack_tab_invoice_number, delivery.invoiceNumber)
    binding.tvDeliveryCompany.text = delivery.deliveryMethod.name
    binding.tvShopCode.text = context.getString(R.string.shop_tab_shop_code, delivery.shop.code)

    // Selected rows take the first color of each pair, unselected rows the second.
    for ((textView, colorPair) in holder.textColors) {
      val color = if (item.selected) {
        colorPair.first
      } else {
        colorPair.second
      }
      textView.setTextColor(color)
    }

    val bgColor: Int
    // The deadline tint is resolved from the theme on every bind: colorPrimary for selected rows,
    // productPending otherwise. References are resolved, so data is the final color.
    if (item.selected) {
      val outValue = TypedValue()
      val theme = context.theme
      theme.resolveAttribute(R.attr.colorPrimary, outValue, true)
      bgColor = outValue.data
    } else {
      val outValue = TypedValue()
      val theme = context.theme
      theme.resolveAttribute(R.attr.productPending, outValue, true)
      bgColor = outValue.data
    }
    binding.tvDeadline.setBackgroundTintList(ColorStateList.valueOf(bgColor))

    // Unselected rows are made non-clickable, so taps on them don't reach the row click listener.
    binding.root.isClickable = item.selected

    val resources = context.resources
    val defaultText = resources.getString(R.string.pack_tab_no_deadline)
    val dateText = delivery.deadline
    val finalText: String
    // Without a deadline, the plain no-deadline string is shown. With one, that string and the
    // formatted date are both passed into pack_tab_deadline.
    if (dateText != null) {
      finalText = context.getString(R.string.pack_tab_deadline, defaultText, LocalDateFormatter.format(dateText))
    } else {
      finalText = defaultText
    }
    binding.tvDeadline.text = finalText

    val groupVisibility: Int
    // GONE, not INVISIBLE, so the to-collect views also give up their space when the row isn't
    // collectable.
    if (item.collectable) {
      groupVisibility = View.VISIBLE
    } else {
      groupVisibility = View.GONE
    }
    binding.gToCollect.visibility = groupVisibility
  }

  // Row model: the packaging details plus the selected and collectable flags that drive colors,
  // clickability and the to-collect group.
  class PackagingItem(
    val delivery: PackagingDetails,
    val selected: Boolean,
    val collectable: Boolean
  )

  class PackagingViewHolder(
    itemView: View,
    backgroundFactory: ProductStateStore
  ) : RecyclerView.ViewHolder(itemView) {

    val binding: PackagingItemBinding
    val accentColor: Int
    val textColors: Map<TextView, Pair<ColorStateList, ColorStateList>>

    /**
     * Set by bindItem and read by the click listeners, so a row must be bound before any of its
     * clicks is handled.
     */
    lateinit var item: PackagingItem

    init {
      // Every lookup goes through requireChild, so a layout missing any of these IDs fails here
      // with the resource name instead of later.
      val gToCollect = requireChild<Group>(itemView, R.id.gToCollect)
      val tvDeliveryCompany = requireChild<TextView>(itemView, R.id.tvDeliveryCompany)
      val tvDeadline = requireChild<TextView>(itemView, R.id.tvDeadline)
      val tvNumber = requireChild<TextView>(itemView, R.id.tvNumber)
      val tvShopCode = requireChild<TextView>(itemView, R.id.tvShopCode)
      val tvNumberSignTitle = requireChild<TextView>(itemView, R.id.tvNumberSignTitle)
      val vProgress = requireChild<View>(itemView, R.id.vProgress)

      // The row's root view must be a ConstraintLayout, or this cast throws.
      binding = PackagingItemBinding(
        itemView as ConstraintLayout,
        gToCollect, tvDeliveryCompany, tvDeadline,
        tvNumber, tvShopCode
      )

      // Accent color resolved once per holder from the row's theme.
      val context = itemView.getContext()
      val outValue = TypedValue()
      val theme = context.theme
      theme.resolveAttribute(R.attr.colorAccent, outValue, true)
      accentColor = outValue.data

      val pairs = Array(3) {
        when (it) {
          0 -> tvDeliveryCompany
          1 -> tvNumber
          2 -> tvShopCode
          else -> throw IllegalArgumentException()
        }.toColorPair()
      }
      textColors = mapOf(*pairs)

      val itemContext = itemView.getContext()
      val primaryValue = TypedValue()
      val itemTheme = itemContext.theme
      itemTheme.resolveAttribute(R.attr.colorPrimary, primaryValue, true)
      val color = primaryValue.data

      // Tinted backgrounds are cached per color
      val backCache = backgroundFactory.itemCache
      // Keyed by the resolved colorPrimary int: the first holder with a given color creates the
      // drawable, and later holders with the same color reuse that instance. mutate() gives the
      // tinted copy its own state, so tinting it does not alter other users of rounded_corners.
      var drawable = backCache[color]
      if (drawable == null) {
        val factoryContext = backgroundFactory.context
        val tinted = ContextCompat.getDrawable(factoryContext, R.drawable.rounded_corners)!!.mutate()
        drawable = tinted
        DrawableCompat.setTint(tinted, color)
        backCache[color] = drawable
      }
      tvDeadline.setBackground(drawable as Drawable?)
    }

    /**
     * findViewById may return null; the cast to T? keeps that case so it can be turned into an
     * exception naming the missing ID.
     */
    private fun <T : View> requireChild(itemView: View, id: Int): T {
      @Suppress("UNCHECKED_CAST")
      return itemView.findViewById<T>(id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }

    private fun TextView.toColorPair(): Pair<TextView, Pair<ColorStateList, ColorStateList>> {
      return this to (textColors to ColorStateList.valueOf(accentColor))
    }
  }

  interface PackagingListener {
    fun onPackagingClick(item: PackagingDetails)
    fun onShopClick(item: PackagingDetails)
  }
}
