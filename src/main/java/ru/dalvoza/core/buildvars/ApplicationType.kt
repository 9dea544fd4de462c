package ru.dalvoza.core.buildvars

/** Which of the shop's apps this build is: the customers' app, the employees' app or the retail (point of sale) app. */
enum class ApplicationType {
    CUSTOMER,
    EMPLOYEE,
    RETAIL,
}
