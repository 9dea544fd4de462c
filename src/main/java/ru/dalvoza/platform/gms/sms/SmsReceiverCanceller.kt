/*
 * Unregisters the SMS broadcast receiver from the retriever's context when the Rx emitter is
 * cancelled or disposed.
 */
package ru.dalvoza.platform.gms.sms

import io.reactivex.functions.Cancellable

internal class SmsReceiverCanceller(private val retriever: GoogleSmsRetriever, private val receiver: SmsBroadcastReceiver) : Cancellable {

    override fun cancel() {
        retriever.context.unregisterReceiver(receiver)
    }
}
