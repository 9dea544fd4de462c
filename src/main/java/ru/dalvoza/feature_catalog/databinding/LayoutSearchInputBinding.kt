/*
 * Binds layout_search_input. It holds the back control as a plain View and the search field as an
 * EditText, both found by id under the root.
 */
package ru.dalvoza.feature_catalog.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import ru.dalvoza.feature_catalog.R

/** Binding of layout layout_search_input: the back button and the search field. */
class LayoutSearchInputBinding(
    private val rootView: ViewGroup,
    val vgBack: View,
    val etSearch: EditText,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        /**
         * Throws if the view is not a ViewGroup or if either id is missing under it.
         */
        @JvmStatic
        fun bind(view: View): LayoutSearchInputBinding = LayoutSearchInputBinding(
            view as ViewGroup,
            view.requireViewById(R.id.vgBack),
            view.requireViewById(R.id.etSearch),
        )
    }
}
