/*
 * Contract for supplying the shops autocomplete view model.
 */
package app.shops4

import ru.dalvoza.shops.autocomplete.domain.ShopsAutocompleteViewModelImpl

interface ShopsAutocompleteProvider {
    fun getViewModel(): ShopsAutocompleteViewModelImpl.ViewModel
}
