/*
 * Mutable slot for a FileUploaderImpl, writable only within this module and null until assigned.
 */
package ru.dalvoza.di

import ru.dalvoza.presentation.upload.FileUploaderImpl

class UploadPresenterHolder {
    internal var uploadPresenter: FileUploaderImpl? = null
}
