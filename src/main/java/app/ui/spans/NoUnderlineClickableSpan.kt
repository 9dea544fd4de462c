/*
 * Base for clickable spans drawn with no underline or link colour, since super is skipped.
 */
package app.ui.spans

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class NoUnderlineClickableSpan: ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
