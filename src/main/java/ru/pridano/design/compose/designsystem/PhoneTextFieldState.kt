package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import ru.dalvoza.domain.auth.PhoneNumber

/**
 * What PhoneTextField shows and does: the typed digits, the filter each edit goes through, the
 * number (region, country code, placeholder, maximum length) and the formatting of the digits.
 * Made by rememberPhoneTextFieldState.
 */
class PhoneTextFieldState(
    val textFieldValue: MutableState<TextFieldValue>,
    val onValueChange: (TextFieldValue) -> Unit,
    val phoneNumber: PhoneNumber,
    val transformation: VisualTransformation,
) {
    /** Opens the region choice; the login options' field takes it from here (see [PhoneFormat]). */
    var onSelectRegion: () -> Unit = {}
}
