/*
 * Forwards a Play services task failure to an Rx SingleEmitter as its error, and skips the emit
 * once the subscriber has disposed.
 */
package ru.dalvoza.platform.gms.remoteconfig

import io.reactivex.SingleEmitter

import com.google.android.gms.tasks.OnFailureListener

internal class PublisherErrorListener(private val publisher: SingleEmitter<*>) : OnFailureListener {

    override fun onFailure(error: Exception) {
        if (publisher.isDisposed().not()) {
            publisher.onError(error)
        }
    }
}
