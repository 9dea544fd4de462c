/*
 * Forwards every query change to the presenter untrimmed; both callbacks return false, so the
 * SearchView keeps its default handling.
 */
package ru.dalvoza.presentation.catalog.search

import androidx.appcompat.widget.SearchView

class SearchQueryListener(
    private val fragment: SearchFragment
) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        fragment.presenter.updateQuery(newText)
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean = false
}
