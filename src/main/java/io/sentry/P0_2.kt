/*
 * The integer picks one job on the held object. It returns the size of a U0_2.a_2's a() result, a
 * CartListener's entries, whether the device has a secure lock screen, a MediaFilePicker's
 * compressCapturedImage() result, or an observable made from an UploadShippingRegistryStore's
 * state.
 */
package io.sentry

import android.app.KeyguardManager
import io.reactivex.Observable
import java.util.concurrent.Callable
import ru.dalvoza.data.cart.CartListener
import ru.dalvoza.data.common.CommonRepository
import ru.dalvoza.data.device.MediaFilePicker
import ru.dalvoza.presentation.shipments.upload_registry.ScreenState
import ru.dalvoza.presentation.shipments.upload_registry.UploadShippingRegistryStore

class P0_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : Callable<Any?> {
  public override fun call(): Any? {
    return when (a) {
      0 -> (b as U0_2.a_2).a().size
      1 -> (b as CartListener).entries
      2 -> {
        val repository = b as CommonRepository
        (repository.context.getSystemService("keyguard") as KeyguardManager).isDeviceSecure
      }
      3 -> (b as MediaFilePicker).compressCapturedImage()
      else -> {
        val store = b as UploadShippingRegistryStore
        val state = store.state
        // An error state becomes the Data state that S0_2 builds with branch 2, created on
        // subscription. A completed state becomes its result, and any other state is emitted as
        // is.
        val result: Observable<*> = if (state is ScreenState.Error) {
          Observable.fromCallable(S0_2(store, 2))
        } else if (state is ScreenState.Completed) {
          Observable.just(state.result)
        } else {
          Observable.just(state)
        }
        result
      }
    }
  }}
