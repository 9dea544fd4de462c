// Stand-in for the bank payment SDK's card-selection view model (spay.sdk is not served): the list of
// the payer's cards that its card list step (app.payment2.cardsList) reads, and that step's result.
package spay.sdk.presentation.viewmodel

import app.di10.CardItem
import kotlinx.coroutines.flow.MutableStateFlow
import spay.sdk.domain.model.response.ListOfCardsResponseBody

open class CardSelectionFragmentViewModel : androidx.lifecycle.ViewModel() {
    /** The payer's cards as the gateway last gave them. */
    val listOfCards = MutableStateFlow<ListOfCardsResponseBody?>(null)

    /** The cards to show and the index of the chosen one. */
    data class CardsResult(val selectedIndex: Int, val cards: List<CardItem>)
}
