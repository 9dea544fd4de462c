/*
 * Dagger factory that builds an AddProductToCartApplicationAware from four providers, one of them
 * the CartDependenciesProvider used as the provider of CartDependencies.
 */
package ru.dalvoza.domain.cart

import appinfo.ApplicationInfo
import ru.dalvoza.core.rx.RxHolder

class AddProductToCartUseCaseProvider(
    dispatchers: dagger.internal.Provider<RxHolder>,
    applicationInfo: dagger.internal.Provider<ApplicationInfo>,
    addProductToCart: dagger.internal.Provider<AddProductToCart>,
    addProductToCartRetail: CartDependenciesProvider
) : dagger.internal.Factory<AddProductToCartApplicationAware> {

    @JvmField
    val dispatchers: javax.inject.Provider<RxHolder> = dispatchers

    @JvmField
    val applicationInfo: javax.inject.Provider<ApplicationInfo> = applicationInfo

    @JvmField
    val addProductToCart: javax.inject.Provider<AddProductToCart> = addProductToCart

    /**
     * Holds the CartDependencies provider despite its name; it is filled from the
     * CartDependenciesProvider argument.
     */
    @JvmField
    val addProductToCartRetail: javax.inject.Provider<CartDependencies> = addProductToCartRetail

    /**
     * Calls every provider's get on each call and passes the results in constructor order
     * (dispatchers, application info, AddProductToCart, CartDependencies), so this factory caches
     * nothing itself; reordering the arguments would mismatch the constructor.
     */
    override fun get(): AddProductToCartApplicationAware = AddProductToCartApplicationAware(
        dispatchers.get(),
        applicationInfo.get(),
        addProductToCart.get(),
        addProductToCartRetail.get()
    )

    companion object {

        // Static twin of the constructor, passing the same four providers unchanged.
        @JvmStatic
        fun create(
            dispatchers: dagger.internal.Provider<RxHolder>,
            applicationInfo: dagger.internal.Provider<ApplicationInfo>,
            addProductToCart: dagger.internal.Provider<AddProductToCart>,
            addProductToCartRetail: CartDependenciesProvider
        ): AddProductToCartUseCaseProvider =
            AddProductToCartUseCaseProvider(
                dispatchers,
                applicationInfo,
                addProductToCart,
                addProductToCartRetail
            )
    }

}
