/*
 * Builds AddPickupNowProductToCheck instances for dependency injection: each get call reads a
 * value from each of the six providers and passes them to the constructor by name. The static
 * create, visible to Java through JvmStatic, forwards the same six providers to the constructor in
 * order.
 */
package ru.dalvoza.domain.cart

import javax.inject.Inject
import javax.inject.Provider

import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.check.CheckBarcode
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckProduct
import ru.dalvoza.domain.check.CheckResetter

class AddPickupNowProductToCheckFactory @Inject constructor(
    val dispatchers: Provider<RxHolder>,
    val addBarcode: Provider<CheckBarcode>,
    val notifyCheckChanged: Provider<CheckResetter>,
    val addCatalogProduct: Provider<CheckProduct>,
    val addProductToCart: Provider<AddProductToCart>,
    val checkDataSource: Provider<CheckDataSource>
): Provider<AddPickupNowProductToCheck> {

    /**
     * Providers are resolved only here, not when the factory is built, so a dependency that cannot
     * yet be supplied fails only when get runs.
     */
    override fun get(): AddPickupNowProductToCheck {
        return AddPickupNowProductToCheck(
            dispatchers = dispatchers.get(),
            addBarcode = addBarcode.get(),
            notifyCheckChanged = notifyCheckChanged.get(),
            addCatalogProduct = addCatalogProduct.get(),
            addProductToCart = addProductToCart.get(),
            checkDataSource = checkDataSource.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            dispatchers: Provider<RxHolder>,
            addBarcode: Provider<CheckBarcode>,
            notifyCheckChanged: Provider<CheckResetter>,
            addCatalogProduct: Provider<CheckProduct>,
            addProductToCart: Provider<AddProductToCart>,
            checkDataSource: Provider<CheckDataSource>
        ): AddPickupNowProductToCheckFactory {
            // The arguments are positional and must follow the constructor's order; since each of
            // the six parameter types differs, a swap will not compile.
            return AddPickupNowProductToCheckFactory(
                dispatchers,
                addBarcode,
                notifyCheckChanged,
                addCatalogProduct,
                addProductToCart,
                checkDataSource
            )
        }
    }

}
