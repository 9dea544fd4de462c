/*
 * Builds one clickable suggestion row for each item in the list it is given.
 */
package ru.dalvoza.presentation.choose.search

import com.airbnb.epoxy.TypedEpoxyController
import app.search.SuggestionItem

class SuggestionController : TypedEpoxyController<List<SuggestionItem>>() {

    var onSuggestClicked: (SuggestionItem) -> Unit = {}

    override fun buildModels(data: List<SuggestionItem>) {
        data.forEach {
            // Each model takes onSuggestClicked as it is at build time.
            add(
                SuggestionEpoxyModel(
                    data = it,
                    listener = onSuggestClicked
                )
            )
        }
    }
}
