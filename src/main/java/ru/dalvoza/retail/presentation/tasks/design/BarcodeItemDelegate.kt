/*
 * Binds BarcodeItem rows in a RecyclerView. isForItem claims them, onCreateViewHolder inflates the
 * row and wraps its binding, and bindItem fills in the barcode and prices and wires a throttled
 * click that reports the item through onBarcodeClick. The formatter is handed to each holder and
 * builds the barcode text, while prices go through one shared DecimalFormat.
 */
package ru.dalvoza.retail.presentation.tasks.design

import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import app.databinding.ItemBarcodeBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter
import java.text.DecimalFormat

class BarcodeItemDelegate(
    context: Context,
    val taskFormatter: TaskFormatter,
    val onBarcodeClick: (BarcodeItem) -> Unit
) : TypedDelegate<Any, Any, RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForItem(item: Any, list: List<Any>): Boolean {
        return item is BarcodeItem
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.item_barcode, parent, false)
        // bind throws NullPointerException naming the first missing view.
        return BarcodeViewHolder(views = ItemBarcodeBinding.bind(root), taskFormatter = taskFormatter)
    }

    /**
     * The casts assume the adapter routes only BarcodeItem rows to holders this delegate created;
     * any other pair throws ClassCastException.
     */
    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, list: List<Any>) {
        val barcodeItem = item as BarcodeItem
        val viewHolder = holder as BarcodeViewHolder
        // The barcode label is shown only on the first row.
        viewHolder.views.tvBarcodeLabel.visibility = if (viewHolder.bindingAdapterPosition == 0) VISIBLE else GONE
        // The price label needs both the first row and a non-null price.
        viewHolder.views.tvPriceLabel.visibility =
            if (barcodeItem.price == null || viewHolder.bindingAdapterPosition != 0) GONE else VISIBLE
        // A new time holder is made on every bind, so the 500 ms window starts over whenever the
        // row is rebound.
        viewHolder.views.root.setOnClickListener(
            ThrottledClickListener(
                lastClickTime = Ref.LongRef(),
                adapter = this,
                item = barcodeItem
            )
        )
        val builder = StringBuilder()
        viewHolder.taskFormatter.appendBarcode(builder, barcodeItem.barcode)
        viewHolder.views.tvBarcode.text = builder
        // Both branches set visibility because holders are recycled, and a row without a price
        // must hide a view that an earlier row may have shown.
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
        @JvmField
        val priceFormat = DecimalFormat("###,###")
    }
}
