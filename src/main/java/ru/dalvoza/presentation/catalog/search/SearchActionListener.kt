/*
 * Sends the fragment's query text to the presenter when the keyboard's search action fires.
 */
package ru.dalvoza.presentation.catalog.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SearchActionListener(
    private val fragment: SearchFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Consumes only the search action; other actions return false for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.presenter.updateQuery(fragment.queryText)
            return true
        }
        return false
    }
}
