/*
 * Opens the catalog screen for the current query on click, ignoring clicks that land within 500 ms
 * of the last accepted one.
 */
package ru.dalvoza.presentation.catalog.search

import android.os.SystemClock
import android.view.View
import app.navigation.route
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogArgs
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment

class DebouncedCatalogClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: SearchFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // The comparison is strict: a click at 10,000 ms sets the mark to 10,500, so clicks up to
        // and including 10,500 are dropped.
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            // The keyboard hides and the window starts even for a blank query; only the navigation
            // below is skipped.
            fragment.activity?.hideKeyboard()
            val context = fragment.queryText
            if (context.isNotBlank()) {
                val newInstance = CatalogFragment()
                newInstance.putArgs(CatalogArgs.Query(context))
                fragment.postNavigation(route(newInstance))
            }
        }
    }
}
