package ru.dalvoza.domain.payment

import ru.dalvoza.domain.common.CommonDataSource

/**
 * Whether cash is to be offered next to cards in the app's own payment (PaymentAction.APP).
 * Neither the common data source nor the remote config carries such a setting in this build, so
 * cash is not switched on here: the APP options then follow the app type's table (all of them for
 * the employee app).
 */
internal fun CommonDataSource.isCashPaymentAvailable(): Boolean = false
