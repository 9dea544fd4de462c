/*
 * Shows the clear icon of the fragment's code field only while the field holds text, and rechecks
 * on every text change.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible

class ClearIconVisibilityWatcher(
    private val fragment: EnterCodeFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null or empty text hides the icon, and a single typed character shows it again.
        fragment.binding.ivClear.isVisible = !s.isNullOrEmpty()
    }
    override fun afterTextChanged(s: Editable?) = Unit
}
