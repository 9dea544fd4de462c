package ru.dalvoza.di

import ru.dalvoza.presentation.upload.FileUploaderImpl

class UploadPresenterHolder {
    /**
     * Mutable slot for the upload presenter. It stays null until something assigns it.
     */
    internal var uploadPresenter: FileUploaderImpl? = null

    /** Keeps the first uploader it is given and returns the kept one from then on. */
    internal fun provideFileUploader(uploader: FileUploaderImpl): FileUploaderImpl =
        uploadPresenter ?: uploader.also { uploadPresenter = it }
}
