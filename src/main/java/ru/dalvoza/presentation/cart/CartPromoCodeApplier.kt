/*
 * Adds a promo code by asking the cart use case to rebuild the cart with all existing codes plus
 * the new one, then checks the rebuilt cart to return Success with it or Failure with a message
 * for display.
 */
package ru.dalvoza.presentation.cart

import android.content.Context
import io.reactivex.Single
import javax.inject.Inject
import ru.dalvoza.R
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.order.CartDeliveryType

class CartPromoCodeApplier @Inject constructor(
    private val context: Context,
    private val getCartForProducts: CartUseCase
) {

    sealed class ApplyResult {
        class Success(val cart: Cart): ApplyResult()
        class Failure(val errorMessage: String): ApplyResult()
    }

    fun apply(
        cart: Cart,
        deliveryType: CartDeliveryType,
        code: String
    ): Single<ApplyResult> {
        // Existing codes keep their order and the new one goes last, so [A] plus b gives [A, b]; a
        // code already present is sent twice.
        val promoCodes = cart.promoCodes
            .map { it.code }
            .plus(code)

        return getCartForProducts.execute(
            CartUseCase.Params(
                cart.products,
                promoCodes,
                deliveryType != CartDeliveryType.DELIVERY
            )
        )
            .map {
                // This check runs first, so a cart that no longer offers the chosen delivery type
                // fails with the generic message even if the code itself is valid.
                val allowPromoCodes = it.deliveryTypes.contains(deliveryType)

                val promoCode = it.promoCodes
                    .last { promo -> code.equals(promo.code, ignoreCase = true) }

                return@map when {
                    !allowPromoCodes -> {
                        ApplyResult.Failure(
                            errorMessage = context.getString(
                                R.string.not_applicable_promo_code_message
                            )
                        )
                    }

                    promoCode.error != null -> {
                        ApplyResult.Failure(
                            errorMessage = promoCode.error.message
                        )
                    }

                    else -> {
                        ApplyResult.Success(it)
                    }
                }
            }
    }

}
