package ru.dalvoza.address_chooser.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The view binding of layout item_suggestion: one suggestion's text. */
class ItemSuggestionBinding(private val rootView: TextView, val suggestionText: TextView) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        /** The layout's root is its one view, the text (id suggestionText). */
        fun bind(view: View): ItemSuggestionBinding = (view as TextView).let { ItemSuggestionBinding(it, it) }
    }
}
