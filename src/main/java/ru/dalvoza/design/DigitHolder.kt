package ru.dalvoza.design

import android.view.View
import android.widget.TextView

/** The views of one cell of a [CodeInputView]: its digit, the underline under it and the placeholder dot. */
internal class DigitHolder(
    val digit: TextView,
    val underline: View,
    val dot: View,
)
