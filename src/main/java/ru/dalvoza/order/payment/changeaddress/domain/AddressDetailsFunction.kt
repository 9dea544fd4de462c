/*
 * Fetches cart delivery details for one address, using that address name and the cart's products,
 * and wraps them as change-address details; an upstream error is mapped through onErrorReturn by
 * ErrorToAddressDetails for the same address.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import ru.dalvoza.order.payment.changeaddress.domain.store.ChangeAddressStoreFactory

import app.delivery3.DeliveryAddress
import io.reactivex.Single
import ru.dalvoza.domain.cart.GetCartDeliveryDetailsUseCase
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressDetails

internal class AddressDetailsFunction(private val factory: ChangeAddressStoreFactory)
    : (DeliveryAddress) -> Single<ChangeAddressDetails>
{
    override fun invoke(address: DeliveryAddress): Single<ChangeAddressDetails> =
        factory.cart.execute(
            GetCartDeliveryDetailsUseCase.Params(address.address.name, factory.cartRef.products)
        ).map {
            // isCurrent compares names only, so any address whose name equals the cart's address
            // counts as current.
            ChangeAddressDetails(address = address, isCurrent = address.address.name == factory.cartRef.address, details = it)
        }.onErrorReturn(ErrorToAddressDetails(address))
}
