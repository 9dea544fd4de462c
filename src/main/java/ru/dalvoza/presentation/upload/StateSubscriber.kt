/*
 * Gives each subscriber the current state first, then every later assignment through its own
 * listener, until cancelling removes that listener.
 */
package ru.dalvoza.presentation.upload

internal class StateSubscriber(private val uploader: FileUploaderImpl) : io.reactivex.ObservableOnSubscribe<FileUploaderState> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<FileUploaderState>) {
        emitter.onNext(uploader.state)

        val listener: (FileUploaderState) -> Unit = { emitter.onNext(it) }
        uploader.stateListeners.add(listener)

        emitter.setCancellable(ListenerDisposable(uploader, listener))
    }

}
