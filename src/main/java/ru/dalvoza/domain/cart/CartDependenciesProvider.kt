/*
 * Dagger factory for CartDependencies that keeps one provider per field and, on get, pulls each
 * one and builds the bundle. The CheckUseCaseFactory argument is stored as the provider of
 * CheckProduct, so that factory must itself provide CheckProduct.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckProduct
import ru.dalvoza.domain.check.CheckUseCaseFactory
import ru.dalvoza.domain.profile.employee.ProfileDataSource

class CartDependenciesProvider(
    dispatchers: dagger.internal.Provider<RxHolder>,
    employeeProfileDataSource: dagger.internal.Provider<ProfileDataSource>,
    addCatalogProduct: CheckUseCaseFactory,
    addProductToCart: dagger.internal.Provider<AddProductToCart>,
    checkDataSource: dagger.internal.Provider<CheckDataSource>
) : dagger.internal.Factory<CartDependencies> {

    @JvmField
    val dispatchers: javax.inject.Provider<RxHolder> = dispatchers

    @JvmField
    val employeeProfileDataSource: javax.inject.Provider<ProfileDataSource> = employeeProfileDataSource

    /**
     * Typed as Provider<CheckProduct> and filled from the CheckUseCaseFactory passed to the
     * constructor.
     */
    @JvmField
    val addCatalogProduct: javax.inject.Provider<CheckProduct> = addCatalogProduct

    @JvmField
    val addProductToCart: javax.inject.Provider<AddProductToCart> = addProductToCart

    @JvmField
    val checkDataSource: javax.inject.Provider<CheckDataSource> = checkDataSource

    /**
     * Builds a new CartDependencies per call from fresh get results, in the order its constructor
     * declares: dispatchers, employee profile source, CheckProduct, AddProductToCart,
     * CheckDataSource.
     */
    override fun get(): CartDependencies = CartDependencies(
        dispatchers.get(),
        employeeProfileDataSource.get(),
        addCatalogProduct.get(),
        addProductToCart.get(),
        checkDataSource.get()
    )

    companion object {

        // Static twin of the constructor that forwards all five arguments unchanged.
        @JvmStatic
        fun create(
            dispatchers: dagger.internal.Provider<RxHolder>,
            employeeProfileDataSource: dagger.internal.Provider<ProfileDataSource>,
            addCatalogProduct: CheckUseCaseFactory,
            addProductToCart: dagger.internal.Provider<AddProductToCart>,
            checkDataSource: dagger.internal.Provider<CheckDataSource>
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
