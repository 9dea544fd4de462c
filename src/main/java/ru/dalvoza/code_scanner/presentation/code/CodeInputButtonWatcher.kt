/*
 * Enables the confirm button only while the fragment judges the entered code valid, and rechecks
 * after every edit.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.text.Editable
import android.text.TextWatcher

class CodeInputButtonWatcher(
    private val fragment: EnterCodeFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        // The check runs once the edit is applied, so it sees the field's final text.
        fragment.binding.btnConfirm.isEnabled = fragment.isCodeValid(s)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
}
