/*
 * Merges a network cart into the locally saved cart and saves the result. It then emits whether
 * the local cart changed, tagged with userId. It reads the local cart and drops local items the
 * network already covers. It then drops network items that the remaining local items cover, and
 * saves the union. Finally it reads the cart again and compares that with the first read.
 */
package ru.dalvoza.domain.auth

import io.reactivex.Single
import ru.dalvoza.domain.cart.ShortCartProduct

class RestoreCartNetworkMapper(
    private val UserDataReducer : UserDataReducer,
    private val userId : String,
) : (List<ShortCartProduct>) -> Single<DeliveryId> {

    override fun invoke(networkCart: List<ShortCartProduct>): Single<DeliveryId> {
        return UserDataReducer.authDataSource.getCart().flatMap { localCart ->
            // Local items that the network cart does not already cover with the same or a larger quantity
            val localContains = localCart.filter { localProduct ->
                return@filter networkCart.none { networkProduct ->
                    networkProduct.productId == localProduct.productId &&
                            networkProduct.sizeQuantity.size == localProduct.sizeQuantity.size &&
                            networkProduct.sizeQuantity.count >= localProduct.sizeQuantity.count
                }
            }
            // Network items that the remaining local items do not cover with the same or a larger quantity
            val networkContains = networkCart.filter { networkProduct ->
                return@filter localContains.none { localProduct ->
                    localProduct.productId == networkProduct.productId &&
                            localProduct.sizeQuantity.size == networkProduct.sizeQuantity.size &&
                            localProduct.sizeQuantity.count >= networkProduct.sizeQuantity.count
                }
            }
            // Example: local A/M×2 and network A/M×3 give only A/M×3, since the local item is
            // covered. Local A/M×5 and network A/M×3 give only A/M×5. If the sizes differ, both
            // items are kept.
            val result = networkContains.plus(localContains)
            val saveOrderedCart = UserDataReducer.authDataSource.saveCart(result)
            saveOrderedCart.andThen(
                UserDataReducer.authDataSource.getCart().flatMap {
                    // The comparison uses localCart from before the save and the cart read after
                    // saveOrderedCart completes.
                    Single.fromCallable(CartChangeCheckCallable(0, savedCart = localCart, updated = it))
                }
            ).map { isCartChanged -> DeliveryId(userId, isCartChanged) }
        }
    }
}
