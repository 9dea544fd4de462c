/*
 * Sets up the search toolbar: it inflates the menu, builds a SearchView for the nav_search item,
 * wires query, clear and collapse handling, expands the item, then restores a saved query. The
 * created view is stored in fragment.searchView, which the saved-state step reads at the end.
 */
package ru.dalvoza.presentation.catalog.search

import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dalvoza.design.SearchViewFactory
import ru.dalvoza.feature_catalog.R
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable

class ToolbarSetupRunnable(
    private val toolbar: Toolbar,
    private val fragment: SearchFragment,
    private val savedState: Bundle?
) : Runnable {
    override fun run() {
        toolbar.inflateMenu(R.menu.main_person)
        val searchItem: MenuItem? = toolbar.menu?.findItem(R.id.nav_search)

        // If the menu has no nav_search item, no search view is made and fragment.searchView stays
        // as it was.
        if (searchItem != null) {
            val searchViewFactory = SearchViewFactory.createSearchView(fragment.requireContext())
            fragment.searchView = searchViewFactory
            searchViewFactory.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            searchViewFactory.queryHint = fragment.getString(R.string.search_text_hint)
            searchViewFactory.setOnQueryTextListener(SearchQueryListener(fragment))

            val searchQuery = fragment.arguments?.getString("search_query")
            if (searchQuery != null) {
                // Dispatchers.Main queues this rather than running it inline, so the argument
                // query is set after the rest of run; when there is also a saved query, this one
                // replaces it.
                CoroutineScope(Dispatchers.Main).launch {
                    searchViewFactory.setQuery(searchQuery, false)
                }
            }

            searchViewFactory.requireViewById<ImageView>(R.id.search_close_btn).apply {
                setImageDrawable(
                    fragment.getTintedDrawable(R.drawable.ic_baseline_backspace_24,
                        ColorSource.AttrColor(R.attr.themePrimary)
                    )
                )
                setOnClickListener(ClearQueryClickListener(searchViewFactory))
            }

            searchItem.actionView = searchViewFactory
            // Registered before expandActionView so the expand call below already goes through
            // this listener.
            searchItem.setOnActionExpandListener(
                SearchMenuExpandListener(fragment)
            )
            searchItem.expandActionView()
            fragment.requireView().requireViewById<Toolbar>(R.id.toolbar).apply {
                collapseIcon =
                    context.getTintedDrawable(R.drawable.ic_baseline_arrow_back_24, ColorSource.AttrColor(R.attr.themeOnPrimary))
            }
        }

        // A blank saved query is skipped, so it never clears a query already in the view.
        savedState?.getCharSequence("query")?.let {
            if (!it.isBlank()) {
                fragment.searchView?.setQuery(it, false)
            }
        }
    }
}
