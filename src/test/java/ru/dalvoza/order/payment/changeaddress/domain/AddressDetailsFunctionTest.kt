/*
 * Checks AddressDetailsFunction, built from a ChangeAddressStoreFactory. Only the address whose
 * name equals the cart's address string is marked current, and every address gets the same
 * delivery details from the cart source. The collaborators are JDK dynamic proxies. The cart
 * source answers with one fixed Single, and the order repository throws on any call. Both
 * schedulers are trampoline, so each result is ready when blockingGet returns.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import app.address.AddressDetails
import app.delivery3.DeliveryAddress
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.CartDeliveryDetails
import ru.dalvoza.domain.cart.GetCartDeliveryDetailsUseCase
import ru.dalvoza.domain.order.Address
import ru.dalvoza.domain.order.GetMyDeliveryAddresses
import ru.dalvoza.domain.order.GetMyOrders
import ru.dalvoza.domain.order.OrderRepository2
import ru.dalvoza.order.payment.changeaddress.domain.store.ChangeAddressStoreFactory
import java.lang.reflect.Proxy

class AddressDetailsFunctionTest {

    private val details = CartDeliveryDetails(null, 300.0)

    // Answers the delivery details of every address.
    private val cartSource = Proxy.newProxyInstance(CartDataSource::class.java.classLoader, arrayOf(CartDataSource::class.java)) { _, method, _ ->
        assertTrue(method.name == "getDeliveryDetails" || method.name == "updateCartProduct")
        Single.just(details)
    } as CartDataSource

    /**
     * Throws on every method, so the test fails if computing the details reaches the order history
     * or the saved addresses built on it.
     */
    private val orders = Proxy.newProxyInstance(OrderRepository2::class.java.classLoader, arrayOf(OrderRepository2::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as OrderRepository2

    /**
     * Trampoline runs work at once on the calling thread, so no background thread takes part.
     */
    private val schedulers = object : SchedulerProvider {
        override val ioScheduler = Schedulers.trampoline()
        override val mainScheduler = Schedulers.trampoline()
    }

    /**
     * Only addressId and address matter here. Address "Lenina 1" is the one the current address is
     * matched against, and the other fields are empty or zero.
     */
    private val cart = Cart(
        products = emptyList(), total = 0.0, totalBeforeDiscount = 0.0, promoDiscount = 0.0,
        bonusDiscountAmount = 0.0, bonusDiscountPercent = 0.0, addressId = 7, address = "Lenina 1",
        deliveryTypes = emptySet(), promotions = emptyList(), promoCodes = emptyList(),
        productAvailability = emptyMap(), productAvailabilityById = emptyMap(), useBonuses = false,
    )

    private val function = AddressDetailsFunction(
        ChangeAddressStoreFactory(
            schedulers, GetMyDeliveryAddresses(GetMyOrders(orders)), GetCartDeliveryDetailsUseCase(cartSource),
            DefaultStoreFactory(), cart,
        )
    )

    /**
     * Builds a delivery address with the given name and empty details, so the two calls below
     * differ only by name.
     */
    private fun address(name: String) = DeliveryAddress(Address(name), AddressDetails("", "", ""))

    @Test
    fun onlyTheCartsAddressIsTheCurrentOne() {
        val current = function(address("Lenina 1")).blockingGet()
        val other = function(address("Mira 2")).blockingGet()

        assertEquals(true, current.isCurrent)
        assertEquals(details, current.details)
        assertEquals(false, other.isCurrent)
        assertEquals(details, other.details)
    }
}
