/*
 * Function adapter that forwards each uploader state to an RxJava emitter, turning stateSetter
 * calls into Observable items.
 */
package ru.dalvoza.presentation.upload

import ru.dalvoza.presentation.upload.FileUploaderState as FileUploadState
import io.reactivex.ObservableEmitter

class StateListener(private val receiver: ObservableEmitter<FileUploadState>) : (FileUploadState) -> Unit {
    override fun invoke(state: FileUploadState) = receiver.onNext(state)
}
