/*
 * Turns a Kotlin lambda into a clickable text span without underline that runs the lambda on every
 * click.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import android.view.View
import app.ui.spans.NoUnderlineClickableSpan

class ClickAction(
    private val action: () -> Unit
) : NoUnderlineClickableSpan() {
    override fun onClick(view: View) {
        action()
    }
}
