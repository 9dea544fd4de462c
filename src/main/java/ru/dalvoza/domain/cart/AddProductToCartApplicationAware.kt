/*
 * Adds one unit of a product to the cart, picking the path by the application's software kind:
 * RetailCrm goes through the retail add, Catalog through the plain cart add. The work runs as a
 * cold Single on the IO dispatcher. Both paths get the same product id, group and availabilities,
 * a size quantity of 1 and no controlled package code. The secondary constructor builds the retail
 * add from CartDependencies.
 */
package ru.dalvoza.domain.cart

import appinfo.ApplicationInfo
import appinfo.Software
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle

import ru.dalvoza.core.rx.RxHolder

class AddProductToCartApplicationAware @Inject constructor(
    val dispatchers: RxHolder,
    val applicationInfo: ApplicationInfo,
    val addProductToCart: AddProductToCart,
    val addProductToCartRetail: AddProductToCartRetail
) {

    /** Builds the retail add from the graph's [CartDependencies]. */
    constructor(
        dispatchers: RxHolder,
        applicationInfo: ApplicationInfo,
        addProductToCart: AddProductToCart,
        retailDependencies: CartDependencies,
    ) : this(
        dispatchers,
        applicationInfo,
        addProductToCart,
        AddProductToCartRetail(
            retailDependencies.employeeProfileDataSource,
            retailDependencies.addCatalogProduct,
            retailDependencies.addProductToCart,
            retailDependencies.checkDataSource,
        ),
    )

    /**
     * The Single carries a Result, so an add can report failure as a value; an exception thrown
     * inside rxSingle fails the Single instead.
     */
    operator fun invoke(
        productId: String,
        productGroup: String?,
        availability: ProductAvailability?,
        availabilities: List<ProductAvailability>
    ) : Single<Result<ProductCartData.Selection>> {
        return rxSingle(dispatchers.ioDispatcher) {
            // The when must cover every Software value, because its result is returned.
            when (applicationInfo.getSoftware()) {
                Software.RetailCrm -> {
                    addProductToCartRetail.invoke(
                        productId = productId,
                        availabilities = availabilities,
                        selectedProductAvailability = availability,
                        productGroup = productGroup,
                        sizeQuantity = 1,
                        controlledProductPackageCode = null
                    )
                }
                Software.Catalog -> {
                    // Only the catalog path takes freeQuantity, and it is always false here.
                    addProductToCart.invoke(
                        productId = productId,
                        selectedProductAvailability = availability,
                        availabilities = availabilities,
                        productGroup = productGroup,
                        sizeQuantity = 1,
                        controlledProductPackageCode = null,
                        freeQuantity = false
                    )
                }
            }
        }
    }

}
