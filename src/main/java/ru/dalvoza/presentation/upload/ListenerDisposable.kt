/*
 * Removes one state listener from the uploader when its Rx subscription is cancelled or disposed.
 */
package ru.dalvoza.presentation.upload

internal class ListenerDisposable(
    private val uploader: FileUploaderImpl,
    private val listener: (FileUploaderState) -> Unit
) : io.reactivex.functions.Cancellable {

    override fun cancel() {
        uploader.stateListeners.remove(listener)
    }
}
