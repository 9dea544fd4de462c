package ru.dalvoza

/**
 * Whose pushes the app registers for: a customer's or an employee's. The order of [UserType]
 * matters: code picks the registrar by ordinal (0 customer, 1 employee).
 */
object PushNotificationFeatureConfig {

    enum class UserType {
        CUSTOMER,
        EMPLOYEE
    }

    var userType: UserType = UserType.CUSTOMER

    val current: UserType
        get() = userType
}
