/*
 * Binds layout_search. bind looks up the header, the result list and the skeleton views by id
 * under the given root, and getRoot hands back that root.
 */
package ru.dalvoza.feature_catalog.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.feature_catalog.R

/**
 * Binding of layout layout_search: the header (found categories, product count, "see all"),
 * the found products and the skeleton shown while searching.
 */
class LayoutSearchBinding(
    private val rootView: ViewGroup,
    val vgContent: ViewGroup,
    val vgHeader: ViewGroup,
    val rvCategories: RecyclerView,
    val tvProductCount: TextView,
    val btnSeeAll: TextView,
    val rvSearch: RecyclerView,
    val vgSkeleton: ConstraintLayout,
    val rvSkeleton: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        /**
         * Each of the eight ids must exist under the root, or requireViewById throws
         * IllegalArgumentException. The fields are typed, so each found view must be of that
         * class, for example vgSkeleton a ConstraintLayout.
         */
        @JvmStatic
        fun bind(view: View): LayoutSearchBinding = LayoutSearchBinding(
            view as ViewGroup,
            view.requireViewById(R.id.vgContent),
            view.requireViewById(R.id.vgHeader),
            view.requireViewById(R.id.rvCategories),
            view.requireViewById(R.id.tvProductCount),
            view.requireViewById(R.id.btnSeeAll),
            view.requireViewById(R.id.rvSearch),
            view.requireViewById(R.id.vgSkeleton),
            view.requireViewById(R.id.rvSkeleton),
        )
    }
}
