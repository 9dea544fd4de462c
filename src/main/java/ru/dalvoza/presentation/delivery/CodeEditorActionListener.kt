/*
 * Submits the typed code when the keyboard's Done action fires. It reads the fragment's etCode
 * text and passes it to presenter.onCodeEntered, consuming only IME_ACTION_DONE and returning
 * false otherwise.
 */
package ru.dalvoza.presentation.delivery

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class CodeEditorActionListener(
    private val fragment: ConfirmDeliveryFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            val code = fragment.codeViews.codeView.etCode.text.toString()
            fragment.presenter.onCodeEntered(code)
            true
        } else {
            false
        }
    }
}
