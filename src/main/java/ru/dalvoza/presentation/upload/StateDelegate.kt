package ru.dalvoza.presentation.upload

internal class StateDelegate(
    initialValue: FileUploaderState.ReadyToLoadState,
    val uploader: FileUploaderImpl
) : e9.b_2<FileUploaderState>(initialValue) {

    /**
     * Forwards newValue to every registered listener. oldValue is ignored, so repeated values go
     * out too.
     */
    override fun b(oldValue: FileUploaderState, newValue: FileUploaderState, property: i9.h_2<*>) {
        uploader.stateListeners.forEach { it(newValue) }
    }
}
