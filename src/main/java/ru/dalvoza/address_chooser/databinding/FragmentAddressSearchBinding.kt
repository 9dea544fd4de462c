/*
 * Holds the three views of the address search layout, each found once by id from the root in
 * `bind`. Every lookup is asserted non-null, so `bind` throws `NullPointerException` when the view
 * lacks any of the ids; `getRoot` returns the view `bind` was given.
 */
package ru.dalvoza.address_chooser.databinding

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.address_chooser.R

/** The view binding of layout fragment_address_search: the query, its loader and the suggestions. */
class FragmentAddressSearchBinding(
    private val rootView: View,
    val etSearchInputText: EditText,
    val pbSuggestionLoader: ProgressBar,
    val rvSuggestions: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentAddressSearchBinding = FragmentAddressSearchBinding(
            view,
            view.findViewById<EditText>(R.id.etSearchInputText)!!,
            view.findViewById<ProgressBar>(R.id.pbSuggestionLoader)!!,
            view.findViewById<RecyclerView>(R.id.rvSuggestions)!!,
        )
    }
}
