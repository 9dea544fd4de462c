/*
 * Adds a product to the cart for the signed-in employee and reports the outcome. The Rx invoke
 * checks the employee against the selected availability's reservedBy list, adds the item, clears
 * the check source, then runs CheckProduct only for reserved items. The suspend invoke awaits that
 * Single and wraps the outcome in a Result.
 */
package ru.dalvoza.domain.cart

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckProduct
import ru.dalvoza.domain.profile.employee.ProfileDataSource as EmployeeProfileDataSource

class AddProductToCartRetail(
    private val employeeProfileDataSource: EmployeeProfileDataSource,
    private val addCatalogProduct: CheckProduct,
    private val addProductToCart: AddProductToCart,
    private val checkDataSource: CheckDataSource
) {
    operator fun invoke(
        availability: ProductAvailability?, productId: String,
        selectedSize: String?, availabilities: List<ProductAvailability>
    ): Single<CartEvent> = rxSingle {
        val employee = employeeProfileDataSource.getCurrentEmployee().await()
        // The product is reserved for the current employee's shop
        val reservedByCurrentEmployee = if (availability != null) {
            val reserved = employee.id in availability.reservedBy
            // A reserved item with a count of 0 or less returns here, before anything is added, so
            // the cart and the check stay untouched.
            if (reserved && availability.count <= 0) return@rxSingle CartEvent.SkippedBecauseOfDeliveryAvailable
            reserved
        } else {
            false
        }

        addProductToCart(
            productId = productId,
            sizeQuantity = selectedSize,
            availabilities = availabilities,
            useAllQuantity = false,
            deliveriesOn = false
        ).await()

        // This runs only once the add has completed, because of the await above.
        checkDataSource.refresh()

        // For example, a null availability or an employee id missing from reservedBy gives
        // ShouldUpdateCartButton. A reserved item with count 2 is added and checked, and gives
        // AddedCatalogProduct.
        if (!reservedByCurrentEmployee) {
            CartEvent.ShouldUpdateCartButton
        } else {
            addCatalogProduct
                .executeUnchecked(CheckProduct.CheckProductParams(productId, selectedSize))
                .await()
            CartEvent.AddedCatalogProduct
        }
    }

    /**
     * Adds one item in the size [productGroup] (the size the caller picked); a failure comes
     * back inside the Result.
     */
    suspend operator fun invoke(
        productId: String,
        availabilities: List<ProductAvailability>,
        selectedProductAvailability: ProductAvailability?,
        productGroup: String?,
        sizeQuantity: Int,
        controlledProductPackageCode: String?,
    ): Result<ProductCartData.Selection> =
        try {
            invoke(selectedProductAvailability, productId, productGroup, availabilities).await()
            // This Selection is returned for any CartEvent, including the skipped case;
            // sizeQuantity is only echoed here.
            Result.success(ProductCartData.Selection(productId, productGroup, sizeQuantity))
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
}

/** The signed-in employee. */
private fun EmployeeProfileDataSource.getCurrentEmployee() = loadEmployees()

/** Tells the check's observers to reload it. */
private fun CheckDataSource.refresh() = clear()

private fun CheckProduct.executeUnchecked(params: CheckProduct.CheckProductParams) = execute(params)
