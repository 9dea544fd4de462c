/*
 * Describes where a tint comes from: a theme attribute, the fixed default tint colour resource, or
 * none.
 */
package ru.dalvoza.presentation.base.extension

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import ru.dalvoza.retail.R

sealed class ColorSource {
    class AttrColor(@AttrRes val attrId: Int) : ColorSource()

    class DefaultColor : ColorSource() {
        @ColorRes val colorResId = R.color.color_default_tint
    }

    class NoColor : ColorSource()
}
