/*
 * Checks CartImpl over the "cart" shared preferences. Each change call returns an object, and only
 * changes whose reset() is called are kept. Products are counted per name and size. The listing
 * does not follow the order of adding.
 */
package ru.dalvoza.data.cart

import android.app.Application
import android.content.Context
import json.JsonSerializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.cart.ShortCartProduct

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartImplTest {
    private val cart = CartImpl(
        RuntimeEnvironment.getApplication().getSharedPreferences("cart", Context.MODE_PRIVATE),
        JsonSerializer()
    )

    @Test
    fun addsAndRemovesProductsBySizeOnlyWhenAChangeIsKept() {
        // Two kept adds of shoes 42 make 2. Size 43 and a hat with no size are separate entries.
        cart.addProduct("shoes", "42").reset()
        cart.addProduct("shoes", "42").reset()
        cart.addProduct("shoes", "43").reset()
        cart.addProduct("hat", null).reset()
        cart.addProduct("scarf", null) // dropped: never reset

        // The hat comes first even though it was added last.
        assertEquals(
            listOf(
                ShortCartProduct("hat", ProductQuantity(null, 1)),
                ShortCartProduct("shoes", ProductQuantity("42", 2)),
                ShortCartProduct("shoes", ProductQuantity("43", 1)),
            ),
            cart.getProducts()
        )
        assertEquals(2, cart.getQuantity("shoes", "42"))
        // Quantity matches the size exactly, so shoes with a null size is 0 even though shoes has
        // sizes.
        assertEquals(0, cart.getQuantity("shoes", null))
        // 2 + 1 + 1 = 4. The scarf is not counted.
        assertEquals(4, cart.getTotalQuantity())

        // Removing 2 of shoes 42 brings it to zero, and it leaves getSizes. The hat leaves as
        // well, so 1 item remains.
        cart.removeProduct(2, "shoes", "42").reset()
        cart.removeProduct(1, "hat", null).reset()
        assertEquals(listOf(ProductQuantity("43", 1)), cart.getSizes("shoes"))
        assertEquals(1, cart.getTotalQuantity())

        cart.clear()
        assertEquals(emptyList<ShortCartProduct>(), cart.getProducts())
    }

    @Test
    fun setsTheWholeCartGroupedByProduct() {
        // Entries are grouped by product. a's sizes keep the given order S, M, and the total is 2
        // + 1 + 3 = 6.
        cart.setProducts(
            listOf(
                ShortCartProduct("a", ProductQuantity("S", 2)),
                ShortCartProduct("b", ProductQuantity(null, 1)),
                ShortCartProduct("a", ProductQuantity("M", 3)),
            )
        ).reset()
        assertEquals(listOf(ProductQuantity("S", 2), ProductQuantity("M", 3)), cart.getSizes("a"))
        assertEquals(6, cart.getTotalQuantity())
    }
}
