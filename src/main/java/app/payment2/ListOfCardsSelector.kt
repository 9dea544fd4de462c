/*
 * Reads the loaded cards from an outcome, or null unless its state is CardsLoaded.
 */
package app.payment2

import app.di10.Outcome
import spay.sdk.domain.model.response.ListOfCardsResponseBody

internal fun listOfCards(s: Outcome): ListOfCardsResponseBody? {
return (s.state as? ScreenState.CardsLoaded)?.cards
}
