package ru.dalvoza.product

/**
 * A promotion's label on the product card: its [title], the [icon] that tells what a tap on it
 * does with the promotion's promo code (none when the code can't be used), and the two taps.
 */
class PromotionLabelViewModel(
    val title: String,
    val icon: PromocodeIcon?,
    val onClick: () -> Unit,
    val onIconClick: () -> Unit,
) {
    enum class PromocodeIcon { LOGIN, REGISTER_IN_PROMOTION, COPY_PROMOCODE, COPIED }
}
