/*
 * Screen operations the presenter drives: loading state, task and photo display, photo picking and
 * preview, printing, enabling continue, and success or error feedback.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.certificate

import android.print.PrintDocumentAdapter
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.photo.PhotoItem
import app.returns.model.ReturnOrder

interface ReturnCertificateView : BaseView {
    fun showLoading()
    fun hideLoading()

    fun resetView()

    fun printDocument(adapter: PrintDocumentAdapter, documentName: String)

    fun showTask(task: ReturnOrder)
    fun showPhotos(photos: List<PhotoItem>)

    /**
     * Gets the replaced index together with the full URL list after the replacement.
     */
    fun updatePhotos(position: Int, photos: List<String>)
    fun showPhotoPreview(position: Int)
    /** Asks whether to remove the photo at [position]; a yes goes to the presenter's onPhotoRemoved. */
    fun showRemovePhotoConfirmation(position: Int)
    fun showPhotoSourcePicker()
    fun openPhotoSource(photoSource: ReturnCertificateContract.PhotoSource)

    /**
     * The presenter passes true only when its photo list is not empty.
     */
    fun setContinueEnabled(isEnabled: Boolean)
    fun showUploadSuccess()
    fun showError(error: Throwable)
}
