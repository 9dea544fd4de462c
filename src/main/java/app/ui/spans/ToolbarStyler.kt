/*
 * Contract for styling a given Toolbar with the supplied Context.
 */
package app.ui.spans

import android.content.Context
import androidx.appcompat.widget.Toolbar

interface ToolbarStyler {
    fun styleToolbar(context: Context, toolbar: Toolbar)
}
