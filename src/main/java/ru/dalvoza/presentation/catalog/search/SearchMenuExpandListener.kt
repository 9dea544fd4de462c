/*
 * Lets the search menu item expand freely and turns its collapse into back navigation through the
 * fragment's router.
 */
package ru.dalvoza.presentation.catalog.search

import android.view.MenuItem
import app.navigation.BackCommand2

class SearchMenuExpandListener(
    private val fragment: SearchFragment
) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        fragment.findRouter().execute(BackCommand2)
        return true
    }
}
