/*
 * Binds the filters screen's views. bind takes the inflated root, finds each child by id under it
 * and keeps typed references to them, and getRoot hands that root back.
 */
package ru.dalvoza.feature_catalog.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.feature_catalog.R

/**
 * Binding of layout fragment_filters: the toolbar, the filter list with the in-stock row above
 * it, and the clear and show-products buttons.
 */
class FragmentFiltersBinding(
    private val rootView: ViewGroup,
    val toolbar: Toolbar,
    val vgFiltersContainer: ViewGroup,
    val tvAvailableInShop: TextView,
    val rvFilters: RecyclerView,
    val btnClearFilters: TextView,
    val tvShowProducts: TextView,
) : ViewBinding {
    /**
     * Returns the view that was given to bind.
     */
    override fun getRoot(): ViewGroup = rootView

    companion object {
        /**
         * The view must be a ViewGroup, or the cast throws ClassCastException. Each of the six ids
         * must exist under it, or requireViewById throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(view: View): FragmentFiltersBinding = FragmentFiltersBinding(
            view as ViewGroup,
            view.requireViewById(R.id.toolbar),
            view.requireViewById(R.id.vgFiltersContainer),
            view.requireViewById(R.id.tvAvailableInShop),
            view.requireViewById(R.id.rvFilters),
            view.requireViewById(R.id.btnClearFilters),
            view.requireViewById(R.id.tvShowProducts),
        )
    }
}
