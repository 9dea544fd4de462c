/*
 * Completes the SMS Maybe with no value when the retriever fails to start, so subscribers see no
 * error.
 */
package ru.dalvoza.platform.gms.sms

import io.reactivex.MaybeEmitter

import com.google.android.gms.tasks.OnFailureListener

internal class SmsStartFailureListener(private val emitter: MaybeEmitter<String>) : OnFailureListener {

    override fun onFailure(e: Exception) {
        emitter.onComplete()
    }
}
