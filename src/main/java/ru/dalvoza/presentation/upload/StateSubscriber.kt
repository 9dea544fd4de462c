package ru.dalvoza.presentation.upload

internal class StateSubscriber(private val uploader: FileUploaderImpl) : B8.o_2<FileUploaderState> {

    /**
     * Hands over uploader.state before registering the listener, then ties its removal to a
     * ListenerDisposable.
     */
    override fun a(emitter: B8.n_2<FileUploaderState>) {
        emitter.e(uploader.state)

        val listener: (FileUploaderState) -> Unit = { emitter.e(it) }
        uploader.stateListeners.add(listener)

        emitter.d(ListenerDisposable(uploader, listener))
    }

}
