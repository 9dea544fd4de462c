package app.di10

import androidx.core.content.res.ResourcesCompat

/** A card row of the SDK's card selection: its status colours the card and sets the status icon. */
internal class CardSelectionViewHolder(
    val binding: SpayRvItemCardSelectionBinding,
    cardPositionListener: CardPositionListener,
) : BaseBindingViewHolder<CardStatus>(binding) {
    override fun bind(item: CardStatus) {
        binding.secondaryCard.setCardBackgroundColor(ResourcesCompat.getColor(binding.root.resources, item.backgroundColor, null))
        binding.iconView.setImageResource(item.statusImage)
    }
}
