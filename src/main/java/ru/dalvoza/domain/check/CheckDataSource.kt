package ru.dalvoza.domain.check

import io.reactivex.Completable as d_2
import io.reactivex.Completable as i_2
import io.reactivex.Observable as r_2
import io.reactivex.Observable as y_2
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Single as k_2
import kotlinx.coroutines.flow.StateFlow
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.cart.ShortCartProduct

interface CheckDataSource {

    /**
     * CheckProduct calls this with a variant that may be null.
     */
    fun updateCheck(productId: String, variant: String?): i_2

    fun fetchProductCheck(productId: String, variant: String?): SingleMap<*, ProductQuantity>

    fun observeChecks(productId: String): y_2<*>

    fun removeCheck(productId: String, variant: String?): i_2

    fun fetchCheck(productId: String, variant: String?): k_2<*>

    fun clear()

    fun setCheckState(state: CheckState)

    /**
     * GetCatalogCartProducts builds one cart line per entry here, so the same product id may
     * appear more than once.
     */
    fun fetchCheckItems(): k_2<List<ShortCartProduct>>

    /**
     * CheckBarcode calls this with its barcode, product id and variant unchanged.
     */
    fun addToCheck(barcode: String, productId: String, variant: String?): d_2

    fun observeCheckState(): r_2<Boolean>

    fun finishCheck(): d_2

    fun observeCart(): SingleMap<*, List<CheckedProduct>>

    fun removeFromCheck(checkedProductId: String): d_2

    fun completeCheck(): d_2

    fun stateFlow(): StateFlow<List<String>>

    fun reset()
}
