package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.product.ProductPrice
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddToCartWarning

/** The add-to-cart sheet's store: the product's stock per size, the size picked and the add. */
interface AddProductToCartDialogStore :
    Store<AddProductToCartDialogStore.Intent, AddProductToCartDialogStore.State, AddProductToCartDialogStore.Label> {

    sealed interface Intent {
        /** Loads the stock again after [State.Error]. */
        data object Retry : Intent

        /** Drops the size picked. */
        data object Clear : Intent

        /** Picks the size of this name. */
        data class TextChanged(val text: String) : Intent

        /** Adds one item of the size picked. */
        data object AddToCart : Intent
    }

    /** The stock as loaded: [cartItems] holds the first entry of each size, in the order given. */
    data class Details(val availabilities: List<ProductAvailability>) {
        val cartItems: Map<String?, ProductAvailability> =
            availabilities.groupBy { it.size }.mapValues { it.value.first() }
    }

    sealed interface State {
        /** The stock is being loaded ([details] holds nothing yet). */
        data class Empty(val details: Details) : State

        /** The stock is loaded and holds nothing: there is no size to add. */
        data class Full(val cart: List<String?>, val variants: List<String?>) : State

        data class Editing(val details: Details, val selectedSize: String?) : State

        data class EditingError(val editing: Editing, val error: AddToCartWarning) : State

        data class Adding(val editing: Editing) : State

        /** One item of the size [cart] holds was added. */
        data class Added(val product: Product, val price: ProductPrice, val cart: List<String?>, val variants: List<String?>) : State

        data class Error(val error: Throwable) : State
    }

    sealed interface Label {
        data object Close : Label
    }
}
