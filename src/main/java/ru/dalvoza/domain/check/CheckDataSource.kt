package ru.dalvoza.domain.check

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.StateFlow
import option.Option
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.cart.ShortCartProduct

/**
 * The seller's check: the catalog products and scanned barcodes collected for the customer, and
 * who the customer is ([state]).
 */
interface CheckDataSource {

    /** The customer of the check (none before a check starts); the current value first. */
    val state: StateFlow<Option<CheckState>>

    /**
     * CheckProduct calls this with a variant that may be null.
     */
    fun updateCheck(productId: String, variant: String?): Completable

    /** The quantities of [productId] per size, again after each change of that product. */
    fun observeChecks(productId: String): Observable<List<ProductQuantity>>

    /** Takes one item of [productId] in [variant] off the check. */
    fun removeCheck(productId: String, variant: String?): Completable

    /** How many items of [productId] in [variant] the check holds. */
    fun fetchCheck(productId: String, variant: String?): Single<Int>

    /** The check was paid: its screen reloads (observeCheckState). */
    fun clear()

    fun setCheckState(state: CheckState)

    /**
     * GetCatalogCartProducts builds one cart line per entry here, so the same product id may
     * appear more than once.
     */
    fun fetchCheckItems(): Single<List<ShortCartProduct>>

    /** The check's scanned barcodes, as the check's actions ask for them (RemoveCatalogProductInlined). */
    fun getBarcodes(): Single<List<BarcodeCheck>> = observeCart()

    /**
     * CheckBarcode calls this with its barcode, product id and variant unchanged.
     */
    fun addToCheck(barcode: String, productId: String, variant: String?): Completable

    /** An event each time the check should be reloaded. */
    fun observeCheckState(): Observable<Boolean>

    /** Empties the catalog products of the check. */
    fun finishCheck(): Completable

    /** The scanned barcodes of the check. */
    fun observeCart(): Single<List<BarcodeCheck>>

    fun removeFromCheck(checkedProductId: String): Completable

    /** Ends the check: no customer any more. */
    fun completeCheck(): Completable

    /** The stock of the product with [barcode] (in [outlet], null: everywhere), as the server counts it. */
    fun getCheckProduct(barcode: String, outlet: String?): Single<CheckedProduct>
}
