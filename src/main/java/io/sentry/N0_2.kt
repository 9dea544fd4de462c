/*
 * The integer picks one job on the held object. It calls a() on a U0_2.a_2, deletes the file at a
 * path string and returns delete's Boolean, or builds an upload stream from a
 * TakeRegistryPhotoStore's state.
 */
package io.sentry

import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.util.concurrent.Callable
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoDoneRunnable
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoState
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.TakeRegistryPhotoStore

class N0_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : Callable<Any?> {
  public override fun call(): Any? {
    return when (a) {
      0 -> (b as U0_2.a_2).a()
      1 -> {
        val filePath = b as String
        File(filePath).delete()
      }
      else -> {
        val store = b as TakeRegistryPhotoStore
        val state = store.state
        // Only PhotoTaken uploads. Subscribers see Uploading, then the state with isUploaded true,
        // or the old state if the upload fails.
        val result: Observable<RegistryPhotoState> = if (state is RegistryPhotoState.PhotoTaken) {
          // RegistryPhotoDoneRunnable runs once the upload completes, before the updated state is
          // emitted.
          val upload = store.interactor.uploadPhoto(state.photo.path)
            .doOnComplete(RegistryPhotoDoneRunnable(store))
            .andThen(Single.just<RegistryPhotoState>(state.copy(isUploaded = true)))
          upload
            .onErrorReturn { state }
            .toObservable()
            .startWith(RegistryPhotoState.Uploading)
        } else {
          Observable.just(state)
        }
        result
      }
    }
  }}
