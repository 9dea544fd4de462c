/*
 * Builds a phone-number input whose typed text lives in a remembered mutable state, paired with
 * the PhoneNumber it began from and a region-based visual transformation. An edit flows from the
 * field through a length check into the state's filter. The filter strips characters that cannot
 * be dialed, writes the text back with the caret at the end, and reports a copied PhoneNumber to
 * the caller. PhoneTextField draws a tappable region and country-code chip before the text. The
 * PhoneFormat overloads set the state's onSelectRegion after it is remembered and fire onFocus
 * whenever the field gains focus.
 */
package ru.pridano.design.compose.designsystem

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import region.regionLabel
import ru.dalvoza.design.compose.text.PhoneNumberTransformation
import ru.dalvoza.domain.auth.PhoneNumber
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

@Composable
fun PhoneTextField(
    state: PhoneTextFieldState,
    onSelectRegion: () -> Unit,
    modifier: Modifier = Modifier,
    onDone: (() -> Unit)? = null,
    enabled: Boolean = true,
    errorText: String? = null,
) {
    // Delegated read of the state, so each write by the filter recomposes the field.
    val value by state.textFieldValue
    val colors = LocalQaNewColors.current
    val typography = LocalQaNewTypography.current
    BaseTextFieldWithIcons(
        modifier = modifier,
        value = value,
        onValueChange = { enteredPhoneNumber ->
            if (enteredPhoneNumber.text.length <= state.phoneNumber.maxLength) {
                // Edits longer than maxLength never reach the state, so the field keeps its
                // previous text; the filter repeats the same check.
                state.onValueChange(enteredPhoneNumber)
            }
        },
        placeholder = state.phoneNumber.placeholder,
        enabled = enabled,
        errorText = errorText,
        visualTransformation = state.transformation,
        leadingIcon = {
            Row(
                modifier = Modifier.padding(horizontal = 8.dp)
                    .background(colors.color7, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onSelectRegion)
                    .padding(12.dp)
                ,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = regionLabel(state.phoneNumber.regionName),
                    color = colors.color13,
                    style = typography.body1
                )
                // The country code is shown with a plus sign, so a countryCode of 44 reads "+44".
                Text(
                    text = "+${state.phoneNumber.countryCode}",
                    color =colors.color13,
                    style = typography.body1
                )
            }
        },
        onDone = onDone,
        keyboardType = KeyboardType.Phone
    )
}

@Composable
fun rememberPhoneTextFieldState(
    initialPhoneNumber: PhoneNumber,
    onValueChange: (PhoneNumber) -> Unit
) : PhoneTextFieldState {
    // Used to put the caret after the last digit: ten digits give TextRange(10, 10).
    val digitsLength = initialPhoneNumber.digits.length
    // Keyed on the whole number, so passing a PhoneNumber that is not equal to the last one
    // rebuilds the text and caret from its digits.
    val textFieldValue = remember(initialPhoneNumber) {
        mutableStateOf(
            TextFieldValue(
                text = initialPhoneNumber.digits,
                selection = TextRange(digitsLength, digitsLength)
            )
        )
    }
    // Keyed only on the region, so digit changes reuse the same transformation.
    val transformation = remember(initialPhoneNumber.regionName) {
        PhoneNumberTransformation(regionCode = initialPhoneNumber.regionName)
    }
    // A new onValueChange instance builds a new state object, but the text survives because it is
    // remembered separately.
    return remember(initialPhoneNumber, textFieldValue, onValueChange) {
        val filter: (TextFieldValue) -> Unit = { newTextFieldValue ->
            if (newTextFieldValue.text.length <= initialPhoneNumber.maxLength) {
                // Keep only the characters that can be dialed
                val formattedText = newTextFieldValue.text.filter { PhoneNumberUtils.isReallyDialable(it) }
                // The length check runs on the unfiltered text, so pasting "900-123" counts seven
                // characters although six are kept.
                val formattedNumberLength = formattedText.length
                // The caret is forced to the end: after an edit in the middle of "900123", the
                // caret jumps past the final 3.
                textFieldValue.value = textFieldValue.value.copy(
                    text = formattedText,
                    selection = TextRange(formattedNumberLength, formattedNumberLength)
                )
                // The copy always starts from initialPhoneNumber, so only digits change and every
                // other field keeps its initial value.
                onValueChange(
                    initialPhoneNumber.copy(digits = formattedText)
                )
            }
        }
        // The filter becomes the state's onValueChange, which is what the field's callback above
        // invokes.
        PhoneTextFieldState(
            textFieldValue = textFieldValue,
            onValueChange = filter,
            phoneNumber = initialPhoneNumber,
            transformation = transformation
        )
    }
}

/** The phone number's format as the login options hand it on: each number typed goes to [onValueChange], the region is chosen by [onSelectRegion]. */
class PhoneFormat(val onValueChange: (PhoneNumber) -> Unit, val onSelectRegion: () -> Unit)

/** The login options' phone field: [onFocus] runs when the field takes focus; the region as the state's [PhoneFormat] chooses it. */
@Composable
fun PhoneTextField(
    state: PhoneTextFieldState,
    onFocus: (() -> Unit)?,
    modifier: Modifier = Modifier,
    onDone: (() -> Unit)? = null,
    errorText: String? = null,
) = PhoneTextField(
    state = state,
    onSelectRegion = state.onSelectRegion,
    modifier = modifier.onFocusChanged { if (it.isFocused) onFocus?.invoke() },
    onDone = onDone,
    errorText = errorText,
)

/** The login options' field state: [initialValue] in its [format]. */
@Composable
fun rememberPhoneTextFieldState(initialValue: PhoneNumber, format: PhoneFormat): PhoneTextFieldState =
    rememberPhoneTextFieldState(initialValue, format.onValueChange).also { it.onSelectRegion = format.onSelectRegion }
