package ru.dalvoza.platform.gms.remoteconfig

import io.reactivex.SingleEmitter as t_2

import com.google.android.gms.tasks.OnFailureListener

/**
 * Forwards a failure only while b() returns false; otherwise the error is dropped.
 */
internal class PublisherErrorListener(private val publisher: t_2<*>) : OnFailureListener {

    override fun onFailure(error: Exception) {
        if (publisher.isDisposed().not()) {
            publisher.onError(error)
        }
    }
}
