/*
 * A long press copies text to the clipboard under the label description and then shows copiedText
 * as a short toast.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

class CopyTextLongClickListener(
    private val description: String,
    private val text: String,
    private val copiedText: String
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val context = v.context
        // If the service is not a ClipboardManager, the safe cast gives null and nothing is
        // copied, but the toast still appears.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        val clip = ClipData.newPlainText(description, text)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(context, copiedText, Toast.LENGTH_SHORT).show()
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
