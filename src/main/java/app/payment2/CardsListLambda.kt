/*
 * Builds the card selection screen's display items from a cards response and returns them with the
 * selected index. Each payment tool maps to one CardItem. Tools with a positive additional-card
 * count use the compound-wallet pattern and a plural description. Other tools use the plain
 * card-number pattern. The highlight compares the adjusted selectedIndex with the tool's position
 * in the view model's listOfCards value, not its position in cardsBody.
 */
package app.payment2

import app.di10.CardItem
import app.di10.ifOutOfBoundIndex
import spay.sdk.R
import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.presentation.viewmodel.CardSelectionFragmentViewModel

internal suspend fun CardSelectionFragmentViewModel.cardsList(
        cardsBody: ListOfCardsResponseBody?,
        selectedIndex: Int?,
    ): CardSelectionFragmentViewModel.CardsResult {
        // A null body or a null tool list gives an empty list, so the result still carries the
        // adjusted index.
        val cards: List<CardItem> = cardsBody?.paymentToolInfo?.map { paymentTool ->
            val numberOfCards = paymentTool.countAdditionalCards

            // A null or zero count goes to the plain branch. For example, count 3 gives a compound
            // item with countCards 3, while count 0 gives a plain item with countCards null.
            if (numberOfCards != null && numberOfCards > 0) {
                CardItem(
                    id = paymentTool.paymentId,
                    // The card currently selected in the loaded list gets the highlighted background and icon
                    backgroundRes = if (selectedIndex.ifOutOfBoundIndex() == listOfCards.value?.paymentToolInfo?.indexOf(paymentTool))
                        R.color.spay_card_selected_background_12 else R.color.spay_card_selection_background,
                    iconRes = if (selectedIndex.ifOutOfBoundIndex() == listOfCards.value?.paymentToolInfo?.indexOf(paymentTool))
                        R.drawable.spay_ic_selected else R.drawable.spay_ic_unselected,
                    patternRes = R.string.spay_card_compound_wallet_number_pattern,
                    description = R.plurals.spay_order_compound_wallet_f,
                    cardNumber = paymentTool.cardNumber ?: "",
                    countCards = numberOfCards,
                    cardType = paymentTool.paymentSystemType ?: "",
                    cardLogoUrl = paymentTool.cardLogoUrl
                )
            } else {
                // In both branches a missing card number or payment system type becomes an empty
                // string, and cardLogoUrl passes through unchanged.
                CardItem(
                    id = paymentTool.paymentId,
                    backgroundRes = if (selectedIndex.ifOutOfBoundIndex() == listOfCards.value?.paymentToolInfo?.indexOf(paymentTool))
                        R.color.spay_card_selected_background_12 else R.color.spay_card_selection_background,
                    iconRes = if (selectedIndex.ifOutOfBoundIndex() == listOfCards.value?.paymentToolInfo?.indexOf(paymentTool))
                        R.drawable.spay_ic_selected else R.drawable.spay_ic_unselected,
                    patternRes = R.string.spay_card_number_pattern,
                    description = null,
                    cardNumber = paymentTool.cardNumber ?: "",
                    countCards = null,
                    cardType = paymentTool.paymentSystemType ?: "",
                    cardLogoUrl = paymentTool.cardLogoUrl,
                )
            }
        } ?: emptyList()

        // The returned index goes through the same ifOutOfBoundIndex call as the highlight checks,
        // so the two agree.
        return CardSelectionFragmentViewModel.CardsResult(selectedIndex.ifOutOfBoundIndex(), cards)
    }
