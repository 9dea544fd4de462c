package ru.dalvoza.domain.cart

import io.reactivex.Single
import usecase.UseCase

/**
 * Prices a set of cart lines on the server: the cart it gives back has the prices, discounts and
 * promo codes for [Params.cartProducts].
 */
class CartUseCase(
    private val cartDataSource: CartDataSource,
) : UseCase<CartUseCase.Params, Single<Cart>>(0) {

    /** The lines to price, the promo codes to apply (null: none), whether it is for pickup and whether bonuses are spent (null: as the server has it). */
    class Params(
        val cartProducts: List<CartProduct>,
        val promoCodes: List<String>? = null,
        val pickup: Boolean = true,
        val useBonuses: Boolean? = null,
    )

    override fun execute(params: Params): Single<Cart> =
        cartDataSource.replaceProducts(params.cartProducts, params.promoCodes.orEmpty(), params.pickup, params.useBonuses)

    /**
     * The size an add to the cart takes: the first of [availabilities] in stock (among the
     * product's own sizes when it lists them); NotEnoughSizeBalanceException when none is.
     */
    fun selectSize(product: ru.dalvoza.domain.catalog.Product, availabilities: List<ProductAvailability>): Single<String> =
        Single.fromCallable {
            availabilities.firstOrNull { it.count > 0 && (product.sizes.isEmpty() || it.size in product.sizes) }?.size
                ?: throw NotEnoughSizeBalanceException()
        }

    /**
     * The size the card keeps chosen once [sizes] are loaded: [currentSizeId] while it is among
     * them, else [defaultSizeId] when it is, else the first size in stock (null: none is).
     */
    fun findSelectedSizeId(currentSizeId: String?, sizes: List<ProductAvailability>, defaultSizeId: String?): String? {
        val sizeIds = sizes.map { it.size }
        return when {
            currentSizeId != null && currentSizeId in sizeIds -> currentSizeId
            defaultSizeId != null && defaultSizeId in sizeIds -> defaultSizeId
            else -> sizes.firstOrNull { it.count > 0 }?.size
        }
    }
}
