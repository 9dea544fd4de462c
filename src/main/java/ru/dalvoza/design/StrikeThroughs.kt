/*
 * Adds the strike-through paint flag to a TextView and keeps its other flags.
 */
package ru.dalvoza.design

import android.graphics.Paint
import android.widget.TextView

fun TextView.applyStrikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}
