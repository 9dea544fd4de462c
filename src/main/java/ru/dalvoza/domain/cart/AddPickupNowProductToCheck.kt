package ru.dalvoza.domain.cart

import io.reactivex.Completable
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.rxCompletable
import timber.log.Timber

import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.check.CheckBarcode
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckProduct
import ru.dalvoza.domain.check.CheckResetter
import ru.dalvoza.domain.check.CheckedProduct

/**
 * Adds a checked product to the check with its barcode (invokeSuspend), and to the cart when it is in stock.
 */
class AddPickupNowProductToCheck @Inject constructor(
    val dispatchers: RxHolder,
    val addBarcode: CheckBarcode,
    val notifyCheckChanged: CheckResetter,
    val addCatalogProduct: CheckProduct,
    val addProductToCart: AddProductToCart,
    val checkDataSource: CheckDataSource
) {
    /**
     * The Completable is cold, so nothing runs until it is subscribed. A failed add (say, not
     * enough stock of the size) fails it.
     */
    operator fun invoke(
        checkProduct: CheckedProduct
    ): Completable {
        return rxCompletable(dispatchers.ioDispatcher) {

            invokeSuspend(checkProduct)
        }
    }
}
