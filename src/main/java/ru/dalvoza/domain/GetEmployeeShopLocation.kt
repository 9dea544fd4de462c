package ru.dalvoza.domain

import app.geo.GeoPoint
import io.reactivex.Single
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShop
import ru.dalvoza.domain.shop.Shop

/**
 * The location of the employee's current shop, read through [getCurrentEmployeeShop] (which fails
 * when the employee has no shop set).
 */
class GetEmployeeShopLocation(
    private val getCurrentEmployeeShop: GetCurrentEmployeeShop,
) {
    fun execute(): Single<GeoPoint> =
        (getCurrentEmployeeShop.execute(NoParams) as Single<*>).map { shop -> (shop as Shop).location }
}
