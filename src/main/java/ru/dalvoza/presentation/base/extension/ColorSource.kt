package ru.dalvoza.presentation.base.extension

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes

sealed class ColorSource {
    class AttrColor(@AttrRes val attrId: Int) : ColorSource()

    /**
     * Its colour is a fixed resource id, looked up by resolveColor through ContextCompat.getColor.
     */
    class DefaultColor : ColorSource() {
        @ColorRes val colorResId = 2131099690
    }

    class NoColor : ColorSource()
}
