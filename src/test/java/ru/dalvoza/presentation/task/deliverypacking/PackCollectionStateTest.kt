/*
 * Checks that PackCollectionState counts a requested product as collected once a barcode from its
 * balance has been scanned with no problem reported. Nothing is left pending afterwards.
 */
package ru.dalvoza.presentation.task.deliverypacking

import android.app.Application
import app.packaging.ProductCollectionRequest
import app.packaging.RequestedProduct
import app.tasks.Balance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.catalog.Product

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackCollectionStateTest {

    @Test
    fun aProductScannedWithoutAProblemCountsAsCollected() {
        val shoes = Product("7", "A-7", "A-7", "Кеды", "Кеды", null, 1990.0, 1990.0, null, emptyList(), emptyList(), null)
        val state = PackCollectionState()
        // A single request whose one balance has quantity 1 and carries the barcode scanned below;
        // the second argument is left empty.
        state.items += ProductCollectionRequest(
            RequestedProduct(listOf(Balance("b7", "4600000000017", 1, null, null)), CartProduct("c7", shoes, ProductQuantity())),
            emptyList(),
        )

        state.scanBarcode("4600000000017")

        // One scan of the matching barcode moves the only item from pending to collected, so the
        // two counts are 1 and 0.
        assertEquals(1, state.countCollected())
        assertEquals(0, state.countPending())
    }
}
