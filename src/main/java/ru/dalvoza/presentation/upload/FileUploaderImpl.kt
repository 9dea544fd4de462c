/*
 * Keeps the uploader's current state in a delegated property that pushes each assignment to the
 * registered listeners, and observeState turns those listeners into an Observable stream.
 */
package ru.dalvoza.presentation.upload

import io.reactivex.internal.operators.observable.ObservableCreate
import java.util.concurrent.CopyOnWriteArrayList

internal class FileUploaderImpl(fileUploadInteractor: FileUploadInteractor) : FileUploader {

    var stateSetter: (FileUploaderState) -> Unit = { state = it }

    private val stateDelegate = StateDelegate(
        FileUploaderState.ReadyToLoadState(FileUploadMachineImpl(stateSetter, fileUploadInteractor)),
        this
    )

    var state: FileUploaderState by stateDelegate

    val stateListeners = CopyOnWriteArrayList<(FileUploaderState) -> Unit>()

    override fun isUploading(): Boolean {
        // Any state other than ReadyToLoadState counts as uploading, including Success, Error and
        // Cancelled.
        return state !is FileUploaderState.ReadyToLoadState
    }

    override fun observeState(): ObservableCreate<FileUploaderState> {
        return ObservableCreate(StateSubscriber(this))
    }
}
