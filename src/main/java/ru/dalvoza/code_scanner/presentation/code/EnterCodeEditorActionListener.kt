/*
 * Lets the keyboard's Done key submit the code field, but only when the fragment judges the code
 * valid.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EnterCodeEditorActionListener(
    private val fragment: EnterCodeFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                val code = fragment.binding.etCode.text

                if (fragment.isCodeValid(code)) {
                    fragment.submitCode()
                }
                // Done is reported as handled even when the code is invalid, so the system's
                // default handling of the action is skipped.
                true
            }
            else -> false
        }
    }
}
