/*
 * Empties the search view's query on click without submitting it, since the second argument is
 * false.
 */
package ru.dalvoza.presentation.catalog.search

import android.view.View
import androidx.appcompat.widget.SearchView

class ClearQueryClickListener(
    private val searchView: SearchView
) : View.OnClickListener {
    override fun onClick(view: View) {
        searchView.setQuery(null, false)
    }
}
