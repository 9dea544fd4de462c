package ru.dalvoza

import ru.dalvoza.order.user.OrderUserType

/**
 * Who places orders in this app: a customer for themselves, or a seller for a customer.
 */
object OrderFeatureConfig {
    var userType: OrderUserType = OrderUserType.CUSTOMER
}
