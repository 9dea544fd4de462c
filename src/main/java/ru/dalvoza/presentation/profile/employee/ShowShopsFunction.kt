/*
 * Hands a loaded list to the view as shops, casting it to a list of Shop without checking its
 * elements.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.shop.Shop

internal class ShowShopsFunction(
    private val view: EmployeeProfileView
) : (List<*>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(shops: List<*>) = view.showShops(shops as List<Shop>)

}
