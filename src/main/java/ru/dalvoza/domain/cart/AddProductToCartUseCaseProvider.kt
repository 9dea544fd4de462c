package ru.dalvoza.domain.cart

import appinfo.ApplicationInfo
import ru.dalvoza.core.rx.RxHolder

/**
 * Every get() call builds a new AddProductToCartApplicationAware and asks each of the four
 * providers for its value at that moment, not when this provider is built.
 */
class AddProductToCartUseCaseProvider(
    dispatchers: u8.g_2<RxHolder>,
    applicationInfo: u8.g_2<ApplicationInfo>,
    addProductToCart: u8.g_2<AddProductToCart>,
    addProductToCartRetail: CartDependenciesProvider
) : u8.c_2<AddProductToCartApplicationAware> {

    @JvmField
    val dispatchers: P8.a_2<RxHolder> = dispatchers

    @JvmField
    val applicationInfo: P8.a_2<ApplicationInfo> = applicationInfo

    @JvmField
    val addProductToCart: P8.a_2<AddProductToCart> = addProductToCart

    @JvmField
    val addProductToCartRetail: P8.a_2<CartDependencies> = addProductToCartRetail

    override fun get(): AddProductToCartApplicationAware = AddProductToCartApplicationAware(
        dispatchers.get(),
        applicationInfo.get(),
        addProductToCart.get(),
        addProductToCartRetail.get()
    )

    companion object {

        // Java can call this as a static method. It only forwards to the constructor.
        @JvmStatic
        fun create(
            dispatchers: u8.g_2<RxHolder>,
            applicationInfo: u8.g_2<ApplicationInfo>,
            addProductToCart: u8.g_2<AddProductToCart>,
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
