/*
 * Input filter that blocks a whole inserted chunk when any of its chars falls in one of the listed
 * Unicode categories.
 */
package ru.dalvoza.presentation.base.extension

import android.text.InputFilter
import android.text.Spanned

/** Rejects input containing non-spacing marks, surrogates or other symbols (e.g. emoji). */
class NoControlCharsFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        for (i in start until end) {
            val type = Character.getType(source[i])
            if (type == Character.NON_SPACING_MARK.toInt()
                || type == Character.SURROGATE.toInt()
                || type == Character.OTHER_SYMBOL.toInt()
            ) {
                // An empty string drops the whole insertion, not just that char; the null below
                // accepts the input as typed.
                return ""
            }
        }
        return null
    }

}
