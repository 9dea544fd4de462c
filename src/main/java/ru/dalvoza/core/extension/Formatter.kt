package ru.dalvoza.core.extension

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

val priceFormatter by lazy(
  initializer = {
    (NumberFormat.getInstance(Locale.US) as DecimalFormat).apply {
      // Fresh symbols follow the default locale; only the grouping and decimal separators are
      // overridden.
      decimalFormatSymbols = DecimalFormatSymbols.getInstance().apply {
        groupingSeparator = ' '
        decimalSeparator = ','
      }
    }
  }
)

/**
 * Keeps the US '.' decimal separator. 1234567.formatThousands() gives "1 234 567".
 */
private val thousandFormatter by lazy(
  initializer = {
    (NumberFormat.getInstance(Locale.US) as DecimalFormat).apply {
      decimalFormatSymbols = decimalFormatSymbols.apply {
        groupingSeparator = ' '
      }
    }
  }
)

fun Number.formatThousands(): String = thousandFormatter.format(this)

/** [value] with its thousands grouped, as [formatThousands] on the number does. */
@JvmName("formatThousandsOf")
fun formatThousands(value: Number): String = value.formatThousands()

/** A value as a price is written, without trailing zeros: 5.0 gives "5", 2.5 gives "2,5". */
fun formatValue(value: Number): String = priceFormatter.format(value)
