/*
 * Declares one getter for an address autocomplete view-model Model.
 */
package app.address

import ru.dalvoza.address.autocomplete.presentation.AddressAutocompleteViewModelImpl

interface AddressAutocompleteProvider {

    fun getViewModel(): AddressAutocompleteViewModelImpl.Model

}
