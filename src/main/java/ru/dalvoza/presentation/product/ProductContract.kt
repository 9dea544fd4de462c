package ru.dalvoza.presentation.product

/** The product card's contract: the abilities (actions) that its list shows, in their [Ability.order]. */
interface ProductContract {
    /**
     * No file names an ability, so none is listed here: `valueOf` of any name throws, as
     * [AbilityItemsController] says of a name that matches no constant.
     */
    enum class Ability(val order: Int)
}
