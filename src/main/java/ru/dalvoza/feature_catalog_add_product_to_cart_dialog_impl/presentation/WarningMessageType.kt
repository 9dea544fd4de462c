package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

/**
 * The warnings of the add-to-cart dialog's message row, under the names the row's code gives them:
 * choose a size, not enough of the size in stock, not in stock.
 */
enum class WarningMessageType {
    PresenterArgs,
    CollectingTasksPushFilter,
    LinkPushProcessor,
}
