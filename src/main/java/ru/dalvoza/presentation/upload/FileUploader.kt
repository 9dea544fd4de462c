/*
 * Lets callers watch the uploader's state changes and ask whether an upload is running.
 */
package ru.dalvoza.presentation.upload

import io.reactivex.internal.operators.observable.ObservableCreate

interface FileUploader {
    fun observeState(): ObservableCreate<FileUploaderState>
    fun isUploading(): Boolean
}
