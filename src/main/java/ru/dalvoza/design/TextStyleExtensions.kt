package ru.dalvoza.design

import android.widget.TextView

/** Applies the text colour, background and foreground of [style] to this view (TextStyles.applyTextStyle). */
fun TextView.applyTextStyle(style: Int) = TextStyles.applyTextStyle(this, style)
