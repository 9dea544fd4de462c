/*
 * Pairs a TextFieldValue with the callback that receives its edits.
 */
package ru.dalvoza.design.util.text

import androidx.compose.ui.text.input.TextFieldValue

data class TextFieldValueState(
    val value: TextFieldValue,
    val onValueChange: (TextFieldValue) -> Unit,
)
