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
 * Adds one checked item to the check or the cart, depending on which CheckedProduct variant it is.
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
     * The Completable is cold, so nothing runs until it is subscribed. Failed results are only
     * logged, so it still completes.
     */
    operator fun invoke(
        checkProduct: CheckedProduct
    ): Completable {
        return rxCompletable(dispatchers.ioDispatcher) {

            when (checkProduct) {
                is CheckedProduct.CheckedBarcode -> {
                    val addBarcode = addBarcode.invoke(checkProduct.barcode)
                    // A failed barcode result is dropped without a log, and the stored check stays
                    // unchanged.
                    addBarcode.getOrNull()?.let { check ->
                        checkDataSource.setCheck(
                            check = check,
                            increaseCheckUid = true
                        )
                    }
                }

                is CheckedProduct.CheckedRetailProduct -> {
                    Timber.i("OS1== invoke ")
                    val addCataloged = addCatalogProduct(
                        productId = checkProduct.retailProduct.productId,
                        count = checkProduct.retailProduct.quantity,
                        productGroup = checkProduct.retailProduct.productGroup,
                        packQuantity = checkProduct.retailProduct.sizeQuantity,
                        controlledProductPackageCode = checkProduct.retailProduct.controlledProductPackageCode
                    )
                    // The new check is stored with its uid increased, the same as in the barcode
                    // path.
                    addCataloged.onSuccess { check ->
                        checkDataSource.setCheck(
                            check = check,
                            increaseCheckUid = true
                        )
                        Timber.i("OS1== onSuccess")
                    }.onFailure {
                        Timber.i("OS1== onFailure $it")
                    }
                }

                is CheckedProduct.PickupNowCartProduct -> {
                    // This call passes freeQuantity = true. The next call repeats the same
                    // arguments with false.
                    val isSuccess = addProductToCart.invoke(
                        productId = checkProduct.pickupNowProduct.productId,
                        selectedProductAvailability = ProductAvailability(
                            shopStatus = checkProduct.pickupNowProduct.shopStatus,
                            shopId = checkProduct.pickupNowProduct.shopId,
                            quantity = checkProduct.pickupNowProduct.quantity,
                            shopDeliveryDate = checkProduct.pickupNowProduct.shopDeliveryDate,
                            pickupStatus = ProductAvailabilityOnlineShopStatus.AVAILABLE_IN_DEPARTMENT
                        ),
                        quantity = checkProduct.pickupNowProduct.quantity,
                        productGroup = checkProduct.pickupNowProduct.productGroup,
                        sizeQuantity = checkProduct.pickupNowProduct.sizeQuantity,
                        controlledProductPackageCode = checkProduct.pickupNowProduct.controlledProductPackageCode,
                        freeQuantity = true
                    )
                    // ISO-8601 duration of 200 ms. delay suspends the coroutine without blocking
                    // the IO thread.
                    val interval = kotlin.time.Duration.parseIsoString("PT0.2S")
                    delay(interval)
                    // Starts only after the first call has returned and the pause has passed.
                    val isPromoCodeRegistered = addProductToCart.invoke(
                        productId = checkProduct.pickupNowProduct.productId,
                        selectedProductAvailability = ProductAvailability(
                            shopStatus = checkProduct.pickupNowProduct.shopStatus,
                            shopId = checkProduct.pickupNowProduct.shopId,
                            quantity = checkProduct.pickupNowProduct.quantity,
                            shopDeliveryDate = checkProduct.pickupNowProduct.shopDeliveryDate,
                            pickupStatus = ProductAvailabilityOnlineShopStatus.AVAILABLE_IN_DEPARTMENT
                        ),
                        quantity = checkProduct.pickupNowProduct.quantity,
                        productGroup = checkProduct.pickupNowProduct.productGroup,
                        sizeQuantity = checkProduct.pickupNowProduct.sizeQuantity,
                        controlledProductPackageCode = checkProduct.pickupNowProduct.controlledProductPackageCode,
                        freeQuantity = false
                    )
                    // One successful call is enough. Only this branch calls notifyCheckChanged.
                    if (isPromoCodeRegistered || isSuccess) {
                        Timber.i("OS1== onSuccess")
                        notifyCheckChanged.invoke(true)
                    } else {
                        Timber.i("OS1== onFailure)")
                    }
                }
            }
        }
    }
}
