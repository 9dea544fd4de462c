package ru.dalvoza.domain.crash

/**
 * Who a support case comes from, sent along with its error report: the device's registration
 * id, the signed-in customer's id, the signed-in employee's id and the chosen region's id (each
 * null when unknown).
 */
data class ReportParams(
    val dalvozaDeviceId: String?,
    val customerId: String?,
    val employeeId: String?,
    val regionId: String?,
)
