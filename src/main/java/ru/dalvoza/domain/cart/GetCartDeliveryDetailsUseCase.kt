package ru.dalvoza.domain.cart

import io.reactivex.Single

/**
 * The delivery of cart products to an address: when it can arrive (see CartDeliveryDetails),
 * asked of the cart source.
 */
class GetCartDeliveryDetailsUseCase(
    val repository: CartDataSource
) : usecase.UseCase<GetCartDeliveryDetailsUseCase.Params, Single<CartDeliveryDetails>>(0) {

    /** The address to deliver to and the products to deliver. */
    class Params(val address: String, val products: List<CartProduct>)

    override fun execute(params: Params): Single<CartDeliveryDetails> =
        repository.getDeliveryDetails(params.address, params.products)
}
