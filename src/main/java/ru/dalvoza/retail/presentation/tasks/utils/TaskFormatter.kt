package ru.dalvoza.retail.presentation.tasks.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.widget.TextView
import androidx.core.view.isVisible
import ru.dalvoza.domain.cart.ProductQuantity

/**
 * Formats the texts of task lists: barcodes and product sizes.
 */
class TaskFormatter {

    /** How [appendBarcode] writes a barcode. */
    enum class BarcodeFormatStyle {
        /** Digits in groups of four, separated by spaces: "4607 0012 3456 7". */
        DEFAULT,

        /** The barcode as it is. */
        PLAIN,
    }

    /**
     * Appends [barcode] to [builder] in the given [style]. Only digits are grouped; a barcode with
     * other characters is appended as it is.
     */
    fun appendBarcode(builder: Appendable, barcode: String, style: BarcodeFormatStyle = BarcodeFormatStyle.DEFAULT) {
        if (style == BarcodeFormatStyle.PLAIN || !barcode.all { it.isDigit() }) {
            builder.append(barcode)
            return
        }
        barcode.chunked(BARCODE_GROUP).forEachIndexed { index, group ->
            if (index > 0) builder.append(' ')
            builder.append(group)
        }
    }

    /**
     * Shows the size of [quantity] in [view] ("Размер XL"), the size name drawn with [sizeStyle];
     * the view is hidden when the product has no size.
     */
    fun formatSize(view: TextView, quantity: ProductQuantity, sizeStyle: CharacterStyle) {
        val size = quantity.size
        if (size.isNullOrBlank()) {
            view.isVisible = false
            view.text = null
            return
        }
        val text = SpannableStringBuilder(SIZE_LABEL)
        val start = text.length
        text.append(size)
        text.setSpan(CharacterStyle.wrap(sizeStyle), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = text
        view.isVisible = true
    }

    private companion object {
        const val BARCODE_GROUP = 4
        const val SIZE_LABEL = "Размер "
    }
}
