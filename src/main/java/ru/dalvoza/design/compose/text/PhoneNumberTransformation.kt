/*
 * Formats the typed phone number for display in a Compose text field with libphonenumber's
 * as-you-type formatter for the given region, and maps cursor offsets between the raw and the
 * formatted text. filter feeds each digit-like character to one shared formatter and shows the
 * formatter's last output. It then builds two offset tables from that output, which
 * PhoneNumberOffsetMapping reads.
 */
package ru.dalvoza.design.compose.text

import android.telephony.PhoneNumberUtils
import android.text.Selection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumberTransformation(
    regionCode: String = "RU"
) : VisualTransformation {

    /**
     * Created on first use and reused by every filter call, so each call must clear it first.
     */
    private val phoneNumberFormatter = lazy {
        PhoneNumberUtil.getInstance().getAsYouTypeFormatter(regionCode)
    }

    data class Transformation(
        val formatted: String?,
        val originalToTransformed: List<Int>,
        val transformedToOriginal: List<Int>
    )

    // returns the formatted phone number based on the entered chars
    override fun filter(text: AnnotatedString): TransformedText {
        val textSelectionEnd = Selection.getSelectionEnd(text)
        val phoneNumberFormatter = phoneNumberFormatter.value
        /**
         * Clearing drops the digits fed by the previous call; without it they would be prefixed to
         * this input.
         */
        phoneNumberFormatter.clear()

        /**
         * Index of the char just before the cursor; the last non-separator at or before it is fed
         * with inputDigitAndRememberPosition. If the selection end is -1, this is -2, no index
         * matches and no position is remembered.
         */
        val cursorIndex = textSelectionEnd - 1
        var formatted: String? = null
        var lastNonSeparator = 0.toChar()
        var hasCursor = false

        // each digit is fed to the formatter only once the next one is known,
        // so the last one is fed after the loop
        text.text.forEachIndexed { index, char ->
            if (PhoneNumberUtils.isNonSeparator(char)) {
                if (lastNonSeparator != 0.toChar()) {
                    formatted = getFormattedNumber(lastNonSeparator, hasCursor)
                    hasCursor = false
                }
                lastNonSeparator = char
            }
            if (index == cursorIndex) {
                hasCursor = true
            }
        }
        if (lastNonSeparator != 0.toChar()) {
            formatted = getFormattedNumber(lastNonSeparator, hasCursor)
        }

        val originalToTransformed = mutableListOf<Int>()
        val transformedToOriginal = mutableListOf<Int>()
        var separatorCount = 0
        /**
         * For a formatted "12 3" the loop gives originalToTransformed [0, 1, 3] and
         * transformedToOriginal [0, 1, 1, 2].
         */
        formatted?.forEachIndexed { index, char ->
            if (!PhoneNumberUtils.isNonSeparator(char)) {
                separatorCount++
            } else {
                originalToTransformed.add(index)
            }
            transformedToOriginal.add(index - separatorCount)
        }

        /**
         * Appends the end offset, one past the largest entry, so the example lists become [0, 1,
         * 3, 4] and [0, 1, 1, 2, 3]; with no output both are [0].
         */
        originalToTransformed.add((originalToTransformed.maxOrNull() ?: -1) + 1)
        transformedToOriginal.add((transformedToOriginal.maxOrNull() ?: -1) + 1)
        val transformation = Transformation(formatted, originalToTransformed, transformedToOriginal)

        return TransformedText(
            AnnotatedString(formatted.orEmpty()),
            PhoneNumberOffsetMapping(transformation)
        )
    }

    private fun getFormattedNumber(lastNonSeparator: Char, hasCursor: Boolean): String {
        return if (hasCursor) {
            phoneNumberFormatter.value.inputDigitAndRememberPosition(lastNonSeparator)
        } else {
            phoneNumberFormatter.value.inputDigit(lastNonSeparator)
        }
    }

    private class PhoneNumberOffsetMapping(private val transformation: Transformation) : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            return try {
                transformation.originalToTransformed[offset]
            } catch (e: IndexOutOfBoundsException) {
                // An offset past the table maps to the end of the formatted text, because this
                // list has one entry more than the formatted length (4 for "12 3").
                transformation.transformedToOriginal.lastIndex
            }
        }

        override fun transformedToOriginal(offset: Int): Int {
            return transformation.transformedToOriginal[offset]
        }
    }
}
