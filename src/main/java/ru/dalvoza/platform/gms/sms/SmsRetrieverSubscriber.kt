/*
 * On each subscription, registers a broadcast receiver for retrieved SMS, starts the Play services
 * SMS retriever, and ties unregistration to the emitter's disposal. Both receiver callbacks feed
 * the same emitter, and a failed start completes the Maybe empty.
 */
package ru.dalvoza.platform.gms.sms

import android.content.IntentFilter
import com.google.android.gms.auth.api.phone.SmsRetriever
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

internal class SmsRetrieverSubscriber(private val retriever: GoogleSmsRetriever) : MaybeOnSubscribe<String> {

    override fun subscribe(emitter: MaybeEmitter<String>) {
        retriever.run {
            val receiver = SmsBroadcastReceiver(
                SmsEmitterCallback(emitter),
                SmsEmitterCallback(emitter)
            )

            // Registered before the retriever starts so no broadcast is missed, and only senders
            // holding SEND_PERMISSION reach it.
            context.registerReceiver(
                receiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null
            )

            SmsRetriever.getClient(context)
                .startSmsRetriever()
                .addOnFailureListener(SmsStartFailureListener(emitter))

            SmsReceiverCanceller(this, receiver)
                .let(emitter::setCancellable)
        }
    }
}
