/*
 * Builds the store at construction through StoreFactoryProvider, starts a binder on Main.immediate
 * for the bind block, and exposes two flows. One carries the store's states mapped to screen
 * states, the other the output relay. Property initializers run top to bottom, so output and store
 * are already set when this is handed to the binder's block and to the mapper. dispose stops the
 * binder and then disposes the store.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStoreFactory
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.PriceUi
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.ProductUi

/**
 * Runs the sheet's [store] (made by [StoreFactoryProvider]), maps its states with [ScreenStateMapper]
 * and hands its Close label on as [output] ([AddProductToCartDialogBindBlock]).
 * [itemHeight] scales the product row; [source] names the screen that opened the sheet.
 */
class AddProductToCartDialogViewModelImpl(
    internal val product: Product,
    internal val itemHeight: Float,
    internal val source: String,
    internal val dependencies: AddProductToCartDialogStoreFactory.Dependencies,
) : AddProductToCartDialogViewModel {

    /**
     * The bind block pushes outputs into this relay. A PublishRelay replays nothing, so a
     * collector that subscribes late misses earlier outputs.
     */
    internal val output: PublishRelay<AddProductToCartDialogViewModel.Output> = PublishRelay.create()

    internal val store: AddProductToCartDialogStore = StoreFactoryProvider(this).invoke()

    /**
     * The binder starts at once and runs until dispose.
     */
    private val binder = bind(Dispatchers.Main.immediate, AddProductToCartDialogBindBlock(this)).also { it.start() }

    private val mapper = ScreenStateMapper(this)

    /**
     * Each state the store emits is mapped as it arrives.
     */
    override val state: Flow<AddToCartDialogState> = store.states.map { mapper(it) }

    override val outputs: Flow<AddProductToCartDialogViewModel.Output> = output.asFlow()

    /**
     * As a getter, it maps whatever state the store holds at the moment it is read.
     */
    override val initialState: AddToCartDialogState get() = mapper(store.state)

    /** The sheet while a size is picked: the sizes of the stock, the add through the store. */
    internal fun toScreenState(editing: AddProductToCartDialogStore.State.Editing): AddProductToCartDialogScreenState.Content {
        // The old price shows only when the full price exceeds the actual one. For example, full
        // 1200 and actual 1000 give PriceUi(1200, discount), while equal prices give null.
        val price = product.price()
        return AddProductToCartDialogScreenState.Content(
            product = ProductUi(
                product = product,
                price = price.actual,
                oldPrice = if (price.full > price.actual) PriceUi(price.full, price.discount) else null,
                itemHeight = itemHeight,
            ),
            cart = editing.details.cartItems.keys.toList(),
            selectedSize = editing.selectedSize,
            error = null,
            discount = null,
            animateAddToCart = false,
            animationsEnabled = true,
            onErrorText = SearchTextHandler(this),
            addToCart = { store.accept(AddProductToCartDialogStore.Intent.AddToCart) },
        )
    }

    override fun dispose() {
        binder.stop()
        store.dispose()
    }
}
