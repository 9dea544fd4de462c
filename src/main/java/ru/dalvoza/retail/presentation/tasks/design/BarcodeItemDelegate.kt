package ru.dalvoza.retail.presentation.tasks.design

import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.TypedDelegate
import databinding.ItemBarcodeBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter
import java.text.DecimalFormat

/**
 * Binds BarcodeItem rows. A click passes the item to onBarcodeClick, with repeat clicks throttled.
 */
class BarcodeItemDelegate(
    context: Context,
    val taskFormatter: TaskFormatter,
    val onBarcodeClick: (BarcodeItem) -> Unit
) : TypedDelegate() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForItem(item: Any, list: List<*>): Boolean {
        return item is BarcodeItem
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.item_barcode, parent, false)
        // id always holds the last ID looked up. If a view is missing, the exception names that
        // first missing view.
        var id = R.id.tvBarcode
        val tvBarcode = ViewBindings.findChildViewById<TextView>(root, id)
        if (tvBarcode != null) {
            id = R.id.tvBarcodeLabel
            val tvBarcodeLabel = ViewBindings.findChildViewById<TextView>(root, id)
            if (tvBarcodeLabel != null) {
                id = R.id.tvDiscountPrice
                val tvDiscountPrice = ViewBindings.findChildViewById<TextView>(root, id)
                if (tvDiscountPrice != null) {
                    id = R.id.tvPrice
                    val tvPrice = ViewBindings.findChildViewById<TextView>(root, id)
                    if (tvPrice != null) {
                        id = R.id.tvPriceLabel
                        val tvPriceLabel = ViewBindings.findChildViewById<TextView>(root, id)
                        if (tvPriceLabel != null) {
                            return BarcodeViewHolder(
                                views = ItemBarcodeBinding(
                                    root as ConstraintLayout,
                                    tvBarcode,
                                    tvBarcodeLabel,
                                    tvDiscountPrice,
                                    tvPrice,
                                    tvPriceLabel
                                ),
                                taskFormatter = taskFormatter
                            )
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, list: List<*>) {
        val barcodeItem = item as BarcodeItem
        val viewHolder = holder as BarcodeViewHolder
        // The barcode label is shown only when c() is 0.
        viewHolder.views.tvBarcodeLabel.visibility = if (viewHolder.c() == 0) VISIBLE else GONE
        // The price label needs both c() == 0 and a non-null price.
        viewHolder.views.tvPriceLabel.visibility =
            if (barcodeItem.price == null || viewHolder.c() != 0) GONE else VISIBLE
        // Each bind creates a new listener with a fresh LongRef starting at 0. The throttle window
        // therefore resets whenever the row is rebound.
        viewHolder.views.root.setOnClickListener(
            ThrottledClickListener(
                lastClickTime = Ref.LongRef(),
                adapter = this,
                item = barcodeItem
            )
        )
        val builder = StringBuilder()
        // appendBarcode writes into the builder, which is then set directly as the text.
        viewHolder.taskFormatter.appendBarcode(builder, barcodeItem.barcode)
        viewHolder.views.tvBarcode.text = builder
        if (barcodeItem.price != null) {
            viewHolder.views.tvPrice.apply {
                visibility = VISIBLE
                text = priceFormat.format(barcodeItem.price)
            }
        } else {
            viewHolder.views.tvPrice.visibility = GONE
        }
        if (barcodeItem.discountPrice != null) {
            viewHolder.views.tvDiscountPrice.apply {
                visibility = VISIBLE
                text = priceFormat.format(barcodeItem.discountPrice)
            }
        } else {
            viewHolder.views.tvDiscountPrice.visibility = GONE
        }
    }


    class BarcodeViewHolder(
        val views: ItemBarcodeBinding,
        val taskFormatter: TaskFormatter
    ) : RecyclerView.ViewHolder(views.root)


    companion object {
        /**
         * Groups digits with the locale's separator and prints no fraction digits, for example
         * 12345.6 -> "12,346" in a comma-grouping locale.
         */
        @JvmField
        val priceFormat = DecimalFormat("###,###")
    }
}
