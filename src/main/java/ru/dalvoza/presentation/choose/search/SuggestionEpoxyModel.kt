/*
 * Epoxy row that shows one address suggestion as clickable text. Its id comes from the
 * suggestion's hash code, onBind writes the suggestion name, and a click hands the whole item to
 * the listener.
 */
package ru.dalvoza.presentation.choose.search

import android.view.View
import app.epoxy.binding.BindingEpoxyModel
import ru.dalvoza.address_chooser.R
import ru.dalvoza.address_chooser.databinding.ItemSuggestionBinding
import app.search.SuggestionItem

data class SuggestionEpoxyModel(
    val data: SuggestionItem,
    val listener: (SuggestionItem) -> Unit
) : BindingEpoxyModel<ItemSuggestionBinding>() {

    init {
        // 64-bit xorshift of the suggestion's hash code, used as the model id
        var modelId = data.suggestion.hashCode().toLong()
        modelId = modelId xor (modelId shl 21)
        modelId = modelId xor (modelId ushr 35)
        modelId = modelId xor (modelId shl 4)
        // Suggestions with equal hash codes get equal ids, so Epoxy treats them as the same model
        // when diffing.
        id(modelId)
    }

    override fun bindingFactory(): (View) -> ItemSuggestionBinding {
        return ItemSuggestionBinding::bind
    }

    override fun getDefaultLayout() = R.layout.item_suggestion

    override fun onBind(binding: ItemSuggestionBinding) {
        binding.suggestionText.text = data.suggestion.name
        // The listener is set again on every bind, so a recycled view always reports the item it
        // currently shows.
        binding.suggestionText.setOnClickListener { listener(data) }
    }
}
