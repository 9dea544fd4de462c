/*
 * Forwards each text change to the presenter, trimmed of surrounding whitespace, from
 * onTextChanged; the before and after hooks do nothing.
 */
package ru.dalvoza.presentation.catalog.search

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(
    private val fragment: SearchFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.presenter.updateQuery(s.toString().trim())
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
