package ru.dalvoza.design

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Formats numbers, prices and phone numbers for display, the Russian way: digits grouped by
 * three with a space, a comma before the kopecks, the rouble sign after the price.
 */
open class ViewFormatter {

    private val numberFormat = DecimalFormat(
        "#,##0.##",
        DecimalFormatSymbols().apply {
            groupingSeparator = '\u00A0'
            decimalSeparator = ','
        }
    ).apply { roundingMode = RoundingMode.HALF_UP }

    /** A number with its digits grouped and at most two decimals, e.g. 12345.5 -> "12 345,5". */
    fun format(value: Number): String = synchronized(numberFormat) {
        numberFormat.format(if (value is BigDecimal) value else value.toDouble())
    }

    /** A price in roubles, e.g. 1990 -> "1 990 ₽". */
    fun formatPrice(price: Number): String = format(price) + "\u00A0\u20BD"

    /** A sum of money (an order's amount, a discount), written like a price. */
    fun formatAmount(amount: Number): String = formatPrice(amount)

    /**
     * A Russian phone number as +7 (XXX) XXX-XX-XX; 8XXXXXXXXXX and 10-digit numbers get +7.
     * Numbers of any other form are returned as they are.
     */
    fun formatPhone(phone: String): String {
        val digits = phone.filter(Char::isDigit)
        val national = when {
            digits.length == 11 && (digits[0] == '7' || digits[0] == '8') -> digits.substring(1)
            digits.length == 10 -> digits
            else -> return phone
        }
        return "+7 (${national.substring(0, 3)}) ${national.substring(3, 6)}-" +
            "${national.substring(6, 8)}-${national.substring(8, 10)}"
    }
}
