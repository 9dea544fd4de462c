/*
 * The integer picks the value. It returns the size of a U0_2.a_2's a() result, an
 * EmployeeReferralRepository's prefsUserId, or a Data state for the store's shipment id with an
 * empty list and false.
 */
package io.sentry

import java.util.concurrent.Callable
import ru.dalvoza.data.referral.EmployeeReferralRepository
import ru.dalvoza.presentation.shipments.upload_registry.ScreenState
import ru.dalvoza.presentation.shipments.upload_registry.UploadShippingRegistryStore

class S0_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : Callable<Any?> {
  public override fun call(): Any? {
    return when (a) {
      0 -> (b as U0_2.a_2).a().size
      1 -> (b as EmployeeReferralRepository).prefsUserId
      else -> {
        val store = b as UploadShippingRegistryStore
        ScreenState.Data(store.arguments.shipmentId, emptyList(), false)
      }
    }
  }}
