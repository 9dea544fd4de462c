/*
 * Supplies device identifiers by reading the Firebase installation id and turning its Play
 * Services Task into an RxJava Maybe.
 */
package ru.dalvoza.platform.gms.ids

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.ktx.installations
import com.google.firebase.ktx.Firebase
import ru.dalvoza.device.registration.domain.DeviceIdentifiers as DeviceIdentifiersSource
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import ru.dalvoza.core.rx.SchedulerProvider

internal class GoogleDeviceIdentifiersSource(
    val appContext: Context,
    private val schedulers: SchedulerProvider,
) : DeviceIdentifiersSource {

    override fun resetIdentifiers(): Completable = Completable.fromCallable {
    }

    override fun getAppInstallationId(): Maybe<String> = asMaybe { Firebase.installations.id }

    /**
     * Each subscription invokes factory anew. A non-null result emits a value, a null result or a
     * cancellation completes empty, and a failure becomes onError.
     */
    private fun <T : Any> asMaybe(
        factory: () -> Task<T>,
    ): Maybe<T> = Maybe.create { emitter: MaybeEmitter<T> ->
        factory.invoke()
            .addOnSuccessListener { it?.let(emitter::onSuccess) ?: run(emitter::onComplete) }
            .addOnCanceledListener { emitter.onComplete() }
            .addOnFailureListener(emitter::onError)
    }
}
