package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.NotEnoughSizeBalanceException
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.OldPrice
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.ProductRowState

/**
 * The add-to-cart dialog's logic: loads the stock of [product] per size, lets the user pick a
 * size and adds one item of it through [addProductToCart]; a successful add closes the dialog.
 */
class AddProductToCartDialogViewModel(
    private val product: Product,
    private val addProductToCart: AddProductToCartApplicationAware,
    private val cartDataSource: CartDataSource,
) {
    /** What the dialog must do outside its own content. */
    sealed interface Output {
        object Close : Output
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val mutableState = MutableStateFlow<AddToCartDialogState>(AddToCartDialogState.Loading)
    private val outputs = Channel<Output>(Channel.BUFFERED)

    val state: StateFlow<AddToCartDialogState> = mutableState.asStateFlow()
    val output: Flow<Output> = outputs.receiveAsFlow()

    private val productRow = ProductRowState(
        product = product,
        price = product.price,
        oldPrice = product.oldPrice.takeIf { it > product.price }?.let { OldPrice(it, product.currency) },
    )
    private var availabilities: List<ProductAvailability> = emptyList()
    private var selectedSize: String? = null
    private var warning: AddToCartWarning = AddToCartWarning.None
    private var isAdding = false

    init {
        load()
    }

    private fun load() {
        mutableState.value = AddToCartDialogState.Loading
        scope.launch {
            try {
                availabilities = withContext(RxHolder.ioDispatcher) {
                    cartDataSource.getProductEntries(product.id).await()
                }
                // A product in one size only (or without sizes) needs no choice.
                selectedSize = availabilities.singleOrNull()?.size
                warning = if (availabilities.isEmpty()) AddToCartWarning.NotInStock else AddToCartWarning.None
                render()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableState.value = AddToCartDialogState.Error(onRetry = ::load)
            }
        }
    }

    private fun selectSize(size: String?) {
        if (isAdding) return
        selectedSize = size
        if (warning != AddToCartWarning.NotInStock) warning = AddToCartWarning.None
        render()
    }

    private fun addToCart() {
        if (isAdding) return
        val size = selectedSize
        when {
            availabilities.isEmpty() -> warning = AddToCartWarning.NotInStock
            size == null && availabilities.any { it.size != null } -> warning = AddToCartWarning.ChooseSize
            else -> {
                isAdding = true
                warning = AddToCartWarning.None
                scope.launch {
                    val result = try {
                        addProductToCart(product.id, size, availabilities.firstOrNull { it.size == size }, availabilities).await()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Result.failure(e)
                    }
                    isAdding = false
                    result.fold(
                        onSuccess = { outputs.send(Output.Close) },
                        onFailure = { error ->
                            warning = if (error is NotEnoughSizeBalanceException) {
                                AddToCartWarning.NotEnoughStock
                            } else {
                                AddToCartWarning.Failed
                            }
                        },
                    )
                    render()
                }
            }
        }
        render()
    }

    private fun render() {
        mutableState.value = AddToCartDialogState.Available(
            product = productRow,
            sizes = availabilities.map { it.size }.distinct().toImmutableList(),
            selectedSize = selectedSize,
            warning = warning,
            // Nothing tells this dialog about a discount for paying online.
            onlineDiscount = null,
            isProductLoading = false,
            isAddingToCart = isAdding,
            onSizeSelected = ::selectSize,
            onAddToCartClick = ::addToCart,
        )
    }

    /** Stops the loading and adding started by this view model. */
    fun dispose() {
        scope.cancel()
    }
}
