/*
 * Bundles the RxHolder, employee ProfileDataSource, CheckProduct, AddProductToCart and
 * CheckDataSource into one object, exposed as Java fields, so they can be injected together.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckProduct
import ru.dalvoza.domain.profile.employee.ProfileDataSource

class CartDependencies(
    @JvmField val dispatchers: RxHolder,
    @JvmField val employeeProfileDataSource: ProfileDataSource,
    @JvmField val addCatalogProduct: CheckProduct,
    @JvmField val addProductToCart: AddProductToCart,
    @JvmField val checkDataSource: CheckDataSource,
)
