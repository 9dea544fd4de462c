package ru.dalvoza.domain.cart

import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckProduct
import ru.dalvoza.domain.check.CheckUseCaseFactory
import ru.dalvoza.domain.profile.employee.ProfileDataSource

/**
 * Assembles CartDependencies from five providers. Each get() builds a new instance and asks every
 * provider again.
 */
class CartDependenciesProvider(
    dispatchers: u8.g_2<RxHolder>,
    employeeProfileDataSource: u8.g_2<ProfileDataSource>,
    addCatalogProduct: CheckUseCaseFactory,
    addProductToCart: u8.g_2<AddProductToCart>,
    checkDataSource: u8.g_2<CheckDataSource>
) : u8.c_2<CartDependencies> {

    @JvmField
    val dispatchers: P8.a_2<RxHolder> = dispatchers

    @JvmField
    val employeeProfileDataSource: P8.a_2<ProfileDataSource> = employeeProfileDataSource

    /**
     * The factory is stored under the CheckProduct provider type. Its get() supplies the
     * addCatalogProduct slot.
     */
    @JvmField
    val addCatalogProduct: P8.a_2<CheckProduct> = addCatalogProduct

    @JvmField
    val addProductToCart: P8.a_2<AddProductToCart> = addProductToCart

    @JvmField
    val checkDataSource: P8.a_2<CheckDataSource> = checkDataSource

    override fun get(): CartDependencies = CartDependencies(
        dispatchers.get(),
        employeeProfileDataSource.get(),
        addCatalogProduct.get(),
        addProductToCart.get(),
        checkDataSource.get()
    )

    companion object {

        // Java can call this as a static method. It only forwards to the constructor.
        @JvmStatic
        fun create(
            dispatchers: u8.g_2<RxHolder>,
            employeeProfileDataSource: u8.g_2<ProfileDataSource>,
            addCatalogProduct: CheckUseCaseFactory,
            addProductToCart: u8.g_2<AddProductToCart>,
            checkDataSource: u8.g_2<CheckDataSource>
        ): CartDependenciesProvider =
            CartDependenciesProvider(
                dispatchers,
                employeeProfileDataSource,
                addCatalogProduct,
                addProductToCart,
                checkDataSource
            )
    }

}
