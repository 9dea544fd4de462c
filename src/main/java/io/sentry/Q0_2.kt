/*
 * The integer picks one job on the held object. It calls a() on a U0_2.a_2, checks connectivity
 * through NetworkClient2, or wraps a DeliveryDetailsPresenter's delivery in a DeliveryWithFlag
 * with the flag true.
 */
package io.sentry

import io.reactivex.Completable
import java.util.concurrent.Callable
import ru.dalvoza.data.network.NetworkClient2 as NetworkClient
import ru.dalvoza.presentation.deliveries.details.DeliveryDetailsPresenter
import ru.dalvoza.presentation.deliveries.details.DeliveryWithFlag

class Q0_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : Callable<Any?> {
  public override fun call(): Any? {
    return when (a) {
      0 -> (b as U0_2.a_2).a()
      1 -> {
        val client = b as NetworkClient
        val activeNetworkInfo = client.connectivityManager.activeNetworkInfo
        // The check runs when call() runs, not on subscription. A network that is connected or
        // still connecting passes, and no active network fails.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
          Completable.complete()
        } else {
          Completable.error(client.createNoConnectionError(null))
        }
      }
      else -> {
        val presenter = b as DeliveryDetailsPresenter
        DeliveryWithFlag(presenter.deliveryData.delivery, true)
      }
    }
  }}
