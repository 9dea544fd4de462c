/*
 * A Callable whose kind picks one of three unrelated jobs on the target it casts: the path of the
 * app's own installed APK, a size count, or the start value of the shipping registry-photo store,
 * which means running the store's bootstrap while it is still loading.
 */
package app.device

import android.content.pm.PackageManager
import fingerprint.ApkFileCollector
import java.io.File
import java.util.concurrent.Callable
import io.reactivex.Single
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.RegistryPhotoState
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.TakeShippingRegistryPhotoStore

class ApkPathTask(val target: Any, val kind: Int) :
    Callable<Any?> {
    override fun call(): Any? =
        when (kind) {
            0 ->
                run {
                    val environment = (target as ApkFileCollector).environment
                    var file: File? = null
                    try {
                        // sourceDir is the path of the app's base APK. The !! throws if the
                        // package info has no application info, and an unknown own package leaves
                        // the result null.
                        file = File(
                            environment.context.getPackageManager()
                                .getPackageInfo(environment.context.getPackageName(), PackageManager.GET_META_DATA).applicationInfo!!.sourceDir,
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        // Unknown own package: no file is returned.
                    }
                    file
                }
            // Kind 1 returns the size of the collection that the target's method yields.
            1 -> (target as io.sentry.U0_2.a_2).a().size
            else ->
                run {
                    (target as TakeShippingRegistryPhotoStore).let {
                        // A LoadingState store is bootstrapped, an error state resumes from the
                        // state kept before the error, and any other state is emitted unchanged.
                        when (val state = it.currentState) {
                            is RegistryPhotoState.LoadingState -> it.handleBootstrap()
                            is RegistryPhotoState.ErrorWithPreviousState -> Single.just(state.previousState)
                            else -> Single.just(state)
                        }
                    }
                }
        }
}
