/*
 * Holds the views of one card selection row so that CardSelectionViewHolder can set the card
 * colour and the status icon without looking them up. The first constructor argument is the row's
 * own CardView.
 */
package app.di10

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import spay.sdk.view.CardLogoCompositeView

/** The views of a card row (layout spay_rv_item_card_selection) that [CardSelectionAdapter] finds. */
class SpayRvItemCardSelectionBinding(
    private val rootView: CardView,
    val cardLogo: CardLogoCompositeView,
    val contentContainer: ConstraintLayout,
    val secondaryCard: CardView,
    val iconView: AppCompatImageView,
    val cardName: AppCompatTextView,
    val cardNumber: AppCompatTextView,
) : ViewBinding {
    /**
     * Returns the private rootView, so the view holder receives the whole row card, not one of the
     * inner views.
     */
    override fun getRoot() = rootView
}
