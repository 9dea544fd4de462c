package ru.dalvoza.platform.gms.sms

import io.reactivex.MaybeEmitter

/**
 * Hands the SMS text to the Maybe; no text (a timeout or an empty message) completes it empty.
 */
internal class SmsEmitterCallback(
    private val emitter: MaybeEmitter<String>,
) : (String?) -> Unit {

    override fun invoke(message: String?) {
        if (message != null) {
            emitter.onSuccess(message)
        } else {
            emitter.onComplete()
        }
    }
}
