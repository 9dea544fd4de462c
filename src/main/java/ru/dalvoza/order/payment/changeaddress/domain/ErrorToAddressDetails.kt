package ru.dalvoza.order.payment.changeaddress.domain

import app.delivery3.DeliveryAddress
import io.reactivex.functions.Function
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressDetails

/** The [address] without the cart's delivery details, when they could not be had for it. */
internal class ErrorToAddressDetails(private val address: DeliveryAddress) : Function<Throwable, ChangeAddressDetails> {
    override fun apply(error: Throwable): ChangeAddressDetails =
        ChangeAddressDetails(address = address, isCurrent = false, details = null)
}
