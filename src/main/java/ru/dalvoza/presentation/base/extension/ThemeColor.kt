package ru.dalvoza.presentation.base.extension

import androidx.annotation.AttrRes

/** Colours of the theme, under the names the task screens use: [ColorSource] values. */
object ThemeColor {

    /** The colour the theme attribute [attrId] points at. */
    fun Attr(@AttrRes attrId: Int): ColorSource.AttrColor = ColorSource.AttrColor(attrId)
}
