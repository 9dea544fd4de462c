package ru.dalvoza.retail.presentation.upload

import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.upload.FileUploaderState as FileUploadState

interface ImageUploadProgressView : BaseView {
    fun showUploadState(state: FileUploadState)
    /**
     * Called on subscribe; showProgress follows the first upload state.
     */
    fun hideProgress()
    fun showProgress()
}
