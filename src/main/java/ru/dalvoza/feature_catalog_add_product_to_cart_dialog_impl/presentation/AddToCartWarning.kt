package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

/** The message shown above the product in the add-to-cart dialog. */
sealed interface AddToCartWarning {
    /** Nothing to say. */
    object None : AddToCartWarning

    /** The product has no stock at all. */
    object NotInStock : AddToCartWarning

    /** The product comes in sizes and none is picked yet. */
    object ChooseSize : AddToCartWarning

    /** The picked size has no more items than the cart already holds. */
    object NotEnoughStock : AddToCartWarning

    /** The add failed for another reason (network, server). */
    object Failed : AddToCartWarning
}

/** The message that the dialog's warning row shows; a failed add has none there (the sheet says it apart). */
val AddToCartWarning.messageType: WarningMessageType?
    get() = when (this) {
        AddToCartWarning.None, AddToCartWarning.Failed -> null
        AddToCartWarning.ChooseSize -> WarningMessageType.PresenterArgs
        AddToCartWarning.NotEnoughStock -> WarningMessageType.CollectingTasksPushFilter
        AddToCartWarning.NotInStock -> WarningMessageType.LinkPushProcessor
    }
