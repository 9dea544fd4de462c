/*
 * Provides one dependency per id from the wrapped provider's value. Ids 0–2 build the ReferralApi,
 * PickupPointApi or ReturnsApi service from a Retrofit through SdkAdapter.createService. Ids 3 and
 * 4 wrap a Context in ContextBoundComponent or ContextScopedComponent, and any other id builds a
 * TwoCanPaymentResourceManager.
 */
package app.referral3

import android.content.Context
import dagger.internal.Preconditions
import app.common.ContextScopedComponent
import app.device.SdkAdapter
import javax.inject.Provider
import retrofit2.Retrofit
import ru.dalvoza.data.pickup_point.PickupPointApi
import ru.dalvoza.data.task.returns.ReturnsApi
import ru.dalvoza.presentation.ContextBoundComponent
import ru.pridano.courier.presentation.deliveries.pass.pay.card.vm.TwoCanPaymentResourceManager

/** Отдаёт зависимость по её номеру [id]: Retrofit-сервисы или компоненты на основе [Context]. */
public class ServiceFactory(provider: Provider<*>, @JvmField public val id: Int) : Provider<Any> {

  /**
   * Must yield a Retrofit for ids 0–2 and a Context for any other id, or get() throws
   * ClassCastException.
   */
  @JvmField public val provider: Provider<*> = provider

  override fun get(): Any =
      when (id) {
        0 -> {
          val api =
              SdkAdapter.createService(
                  provider.get() as Retrofit, "retrofit", ReferralApi::class.java, "create(...)")
          // Throws if createService returned null instead of passing null on.
          Preconditions.checkNotNullFromProvides(api)
          api
        }
        1 -> {
          val api =
              SdkAdapter.createService(
                  provider.get() as Retrofit, "retrofit", PickupPointApi::class.java, "create(...)")
          Preconditions.checkNotNullFromProvides(api)
          api
        }
        2 -> {
          val api =
              SdkAdapter.createService(
                  provider.get() as Retrofit, "retrofit", ReturnsApi::class.java, "create(...)")
          Preconditions.checkNotNullFromProvides(api)
          api
        }
        3 -> ContextBoundComponent(provider.get() as Context)
        4 -> ContextScopedComponent(provider.get() as Context)
        else -> TwoCanPaymentResourceManager(provider.get() as Context)
      }
}
