package ru.dalvoza.retail.presentation.upload

import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.upload.FileUploaderState as FileUploadState

interface ImageUploadProgressView : BaseView {
    fun showUploadState(state: FileUploadState)
    /**
     * Called on the first upload state; showProgress comes on subscribe.
     */
    fun hideProgress()
    fun showProgress()
}
