/*
 * Binds layout_empty_result by holding only its root; no child views are looked up.
 */
package ru.dalvoza.feature_catalog.databinding

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** Binding of layout layout_empty_result (the "nothing found" text). */
class LayoutEmptyResultBinding(private val rootView: ViewGroup) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        /**
         * A view that is not a ViewGroup makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): LayoutEmptyResultBinding = LayoutEmptyResultBinding(view as ViewGroup)
    }
}
