/*
 * Navigates back through the fragment's router on every click, with no debounce, unlike
 * DebouncedNavigationClickListener.
 */
package ru.dalvoza.presentation.catalog.search

import android.view.View
import app.navigation.BackCommand2

class NavigationClickListener(
    private val fragment: SearchFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findRouter().execute(BackCommand2)
    }
}
