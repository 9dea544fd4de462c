/*
 * Renders barcode rows in a RecyclerView and reports taps on a row or on its remove icon.
 * onCreateViewHolder inflates the row and attaches two throttled click listeners, which call this
 * adapter's callback. bindItem stores the row's barcode string on the holder, and those listeners
 * read it on each tap. bindItem then picks the text colour, the remove icon and the text
 * formatting by item subtype. Price and discount are shown only when they are present, and the
 * column labels appear only on the first row.
 */
package ru.dalvoza.retail.presentation.tasks.barcodes

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import app.databinding.ItemBarcodeBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter
import java.text.DecimalFormat

class BarcodeAdapter(context: Context,
                     private val taskFormatter: TaskFormatter,
                     val callback: BarcodeListener) : TypedDelegate<Any, Any, RecyclerView.ViewHolder>() {

    /**
     * Both methods receive the barcode string of the row that was tapped, taken from the holder's
     * barcode field.
     */
    interface BarcodeListener {
        fun onRemoveClick(barcode: String)
        fun onItemClick(barcode: String)
    }

    /**
     * The subtype chooses the colour, the remove icon and the formatting; only PricedBarcodeItem
     * can carry prices, since the other two pass null and so hide the price views.
     */
    sealed class BarcodeItem(val barcode: String, val price: Double?, val discountPrice: Double?) {
        class FormattedBarcodeItem(barcode: String) : BarcodeItem(barcode, null, null)
        class PlainBarcodeItem(barcode: String) : BarcodeItem(barcode, null, null)
        class PricedBarcodeItem(barcode: String, price: Double?, discountPrice: Double? = null) :
            BarcodeItem(barcode, price, discountPrice)
    }

    /**
     * This is read on each bind, so a change shows only on rows that are bound again afterwards.
     */
    var removeEnabled = true

    private val inflater = LayoutInflater.from(context)

    /**
     * Each holder gets its own new LongRef per listener, so the throttle runs per row and per
     * button; a row tap does not block a remove tap.
     */
    override fun onCreateViewHolder(parent: RecyclerView) =
        inflater.inflate(R.layout.item_barcode, parent, false)
            .let { BarcodeViewHolder(it, taskFormatter) }
            .also { holder ->
                holder.binding.ivRemove.setOnClickListener(
                    RemoveClickListener(Ref.LongRef(), this, holder)
                )
                holder.binding.root.setOnClickListener(
                    BarcodeClickListener(Ref.LongRef(), this, holder)
                )
            }

    /**
     * This matches the nested sealed BarcodeItem declared in this class.
     */
    override fun isForItem(item: Any, items: List<Any>) = item is BarcodeItem

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Both casts rely on isForItem having accepted the item and on the holder coming from
        // onCreateViewHolder.
        val barcode = item as BarcodeItem
        val viewHolder = holder as BarcodeViewHolder
        val binding = viewHolder.binding
        // This must be set before any click, because both listeners read this lateinit field when
        // tapped.
        viewHolder.barcode = barcode.barcode
        // Only the row at position 0 shows the barcode and price labels; in a list of three rows,
        // only the top one does.
        val isFirstForPrice = viewHolder.bindingAdapterPosition == 0

        with(binding) {
            tvBarcodeLabel.isVisible = isFirstForPrice
            if (barcode.discountPrice != null) {
                tvPriceLabel.text = viewHolder.itemView.context.getString(R.string.price_label)
            }

            tvPrice.isVisible = barcode.price != null
            val isRemovable = removeEnabled

            with(viewHolder) {
                when (barcode) {
                    is BarcodeItem.FormattedBarcodeItem -> {
                        // Formatted rows use the theme's colorOnSurface, and their remove icon is
                        // hidden while still keeping its space in the layout.
                        tvBarcode.setTextColor(inactiveColor)
                        ivRemove.isInvisible = true
                    }
                    is BarcodeItem.PricedBarcodeItem -> {
                        tvBarcode.setTextColor(activeColor)
                        // A priced row shows the remove icon only while removeEnabled is true;
                        // otherwise the icon is hidden but keeps its space.
                        if (isRemovable) {
                            ivRemove.isVisible = true
                        } else
                            ivRemove.isInvisible = true
                    }
                    is BarcodeItem.PlainBarcodeItem -> {
                        tvBarcode.setTextColor(activeColor)
                        ivRemove.isInvisible = true
                    }
                }

                val code = barcode.barcode
                when (barcode) {
                    is BarcodeItem.FormattedBarcodeItem -> {
                        // Only formatted rows go through TaskFormatter with the DEFAULT style; the
                        // others show the raw barcode string.
                        val builder = StringBuilder()
                        taskFormatter.appendBarcode(builder, code, TaskFormatter.BarcodeFormatStyle.DEFAULT)
                        tvBarcode.text = builder
                    }
                    else -> tvBarcode.text = code
                }
            }

            val isPriceAble = barcode.price != null
            // A price is shown on every row that has one, but its label only on the first row.
            tvPriceLabel.isVisible = isPriceAble && isFirstForPrice
            tvPrice.isVisible = isPriceAble
            if (isPriceAble) tvPrice.text = priceFormat.format(barcode.price)

            tvDiscountPrice.isVisible = barcode.discountPrice != null
            if (barcode.discountPrice != null) tvDiscountPrice.text =
                priceFormat.format(barcode.discountPrice)
        }
    }

    class BarcodeViewHolder(itemView: View, val taskFormatter: TaskFormatter) :
        RecyclerView.ViewHolder(itemView) {
        val binding = ItemBarcodeBinding.bind(itemView)
        /**
         * This colour is resolved once per holder from the theme's colorPrimary.
         */
        @ColorInt
        val activeColor =
            itemView.context.let { context ->
                val value = TypedValue()
                context.theme.resolveAttribute(R.attr.colorPrimary, value, true)
                value.data
            }
        @ColorInt
        val inactiveColor =
            itemView.context.let { context ->
                val value = TypedValue()
                context.theme.resolveAttribute(R.attr.colorOnSurface, value, true)
                value.data
            }

        lateinit var barcode: String
    }

    companion object {

        /**
         * Grouping by thousands with no fraction digits: for example, 12345.6 rounds to 12346 and
         * prints as "12,346" where the locale groups with a comma.
         */
        private val priceFormat = DecimalFormat("###,###")
    }
}
