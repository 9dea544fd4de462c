/*
 * Binds fragment_search by keeping the root it is given and the vgRoot view found by id under it.
 */
package ru.dalvoza.feature_catalog.databinding

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.dalvoza.feature_catalog.R

/** Binding of layout fragment_search; its root is [vgRoot]. */
class FragmentSearchBinding(
    private val rootView: ViewGroup,
    val vgRoot: ViewGroup,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        /**
         * findViewById also checks the view itself, so vgRoot is the root when the root carries
         * that id.
         */
        @JvmStatic
        fun bind(view: View): FragmentSearchBinding =
            FragmentSearchBinding(view as ViewGroup, view.requireViewById(R.id.vgRoot))
    }
}
