/*
 * Binds card-status rows of the card selection list, building each holder's view binding by hand
 * from the inflated layout. A bind with payloads uses only the latest payload. A CardStatus
 * payload updates colour and icon in place, and anything else falls back to the base class's full
 * bind, which also sets the tap listener. Creation looks up each required child view in turn and
 * throws, naming the first one that is absent.
 */
package app.di10

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import androidx.viewbinding.ViewBindings

import spay.sdk.R
import spay.sdk.view.CardLogoCompositeView

internal class CardSelectionAdapter(
    cardsItemDiffUtilCallback: ItemAdapter<CardStatus>,
    private val cardPositionListener: CardPositionListener
) : BaseCardListAdapter<CardStatus, BaseBindingViewHolder<CardStatus>, Any>(cardPositionListener, cardsItemDiffUtilCallback) {

    override fun onBindViewHolder(holder: BaseBindingViewHolder<CardStatus>, position: Int, payloads: MutableList<Any>) {
        // With several queued payloads for one row, only the last decides the update; an empty
        // list gives null and so a full bind.
        val finalValue = payloads.lastOrNull()
        // A status payload only recolours the card and swaps its status icon
        if (finalValue is CardStatus) {
            (holder as? CardSelectionViewHolder)?.let { bindingVh ->
                bindingVh.binding.run {
                    // getColor is given the colour resource id stored in the status, and a null
                    // theme uses the resources' default.
                    secondaryCard.setCardBackgroundColor(ResourcesCompat.getColor(bindingVh.itemViewBinding.root.resources, finalValue.backgroundColor, null))
                    iconView.setImageResource(finalValue.statusImage)
                }
            }
        } else {
            // Rebinds the item and its click listener from the current list item.
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<CardStatus> {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.spay_rv_item_card_selection, parent, false)
        // missingId always holds the id being looked up, so on failure it names the view that was
        // not found.
        var missingId = R.id.spay_rics_card_logo_cv
        val cardLogo = ViewBindings.findChildViewById(view, missingId) as CardLogoCompositeView?
        if (cardLogo != null) {
            missingId = R.id.spay_rics_cl_content_container
            val contentContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?
            if (contentContainer != null) {
                // The inflated root is cast as the card view and passed twice to the binding
                // below.
                val cardView = view as CardView
                missingId = R.id.spay_rics_iv_status
                val statusIcon = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView?
                if (statusIcon != null) {
                    missingId = R.id.spay_rics_tv_card_name
                    val cardName = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                    if (cardName != null) {
                        missingId = R.id.spay_rics_tv_card_number
                        val cardNumber = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                        if (cardNumber != null) {
                            val itemBinding = SpayRvItemCardSelectionBinding(
                                cardView,
                                cardLogo,
                                contentContainer,
                                cardView,
                                statusIcon,
                                cardName,
                                cardNumber
                            )
                            return CardSelectionViewHolder(itemBinding, cardPositionListener)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries that view's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
