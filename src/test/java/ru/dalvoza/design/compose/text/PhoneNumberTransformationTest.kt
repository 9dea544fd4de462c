/*
 * Checks PhoneNumberTransformation, which shows typed digits in grouped phone form. The first test
 * checks the shown text and the offset mapping both ways. The mapping must send each digit's index
 * to the position of that same digit, and back again. The second test checks that one
 * transformation reused across passes gives each result from its current input alone, and that
 * empty input gives empty output.
 */
package ru.dalvoza.design.compose.text

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneNumberTransformationTest {

    @Test
    fun formatsTypedDigitsAndMapsEachDigitToItsPlace() {
        val digits = "9161234567"
        val transformed = PhoneNumberTransformation().filter(AnnotatedString(digits))
        val shown = transformed.text.text

        assertEquals("916 123-45-67", shown)
        // For 9161234567 the shown text is 916 123-45-67, so index 3 (the digit 1) maps to
        // position 4, just after the space, and position 4 maps back to 3.
        digits.forEachIndexed { index, digit ->
            val at = transformed.offsetMapping.originalToTransformed(index)
            assertEquals(digit, shown[at])
            assertEquals(index, transformed.offsetMapping.transformedToOriginal(at))
        }
        assertEquals(shown.length, transformed.offsetMapping.originalToTransformed(digits.length))
        // an offset past the typed text goes to the end of what is shown
        assertEquals(shown.length, transformed.offsetMapping.originalToTransformed(digits.length + 5))
    }

    @Test
    fun startsAgainOnEachPassAndShowsNothingForNoDigits() {
        val transformation = PhoneNumberTransformation()
        transformation.filter(AnnotatedString("916"))
        // The earlier pass over 916 must not affect this one: four digits are shown as 916-1.
        assertEquals("916-1", transformation.filter(AnnotatedString("9161")).text.text)
        val empty = transformation.filter(AnnotatedString(""))
        assertEquals("", empty.text.text)
        // With no digits, offset 0 still has to map to 0, the only valid cursor position in empty
        // text.
        assertEquals(0, empty.offsetMapping.originalToTransformed(0))
    }
}
