/*
 * User actions on the return certificate screen that the presenter handles, beside the lifecycle
 * calls it inherits.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.certificate

import java.io.File
import ru.dalvoza.presentation.base.LifecyclePresenter

interface ReturnCertificateActions : LifecyclePresenter {
    fun onAddPhotoClick()

    /**
     * uris is the whole photo URL list after the replacement, not only the replaced entry.
     */
    fun onPhotoReplaced(position: Int, uris: ArrayList<String>)

    fun onContinueClick()

    fun onPrintClick()

    fun loadTask()

    fun onBackClick()

    fun onPhotoRemoved(position: Int)

    fun onPhotoClicked(position: Int)

    fun onPhotoSourceSelected(photoSource: ReturnCertificateContract.PhotoSource)

    fun onPhotoTaken(photoFile: File)
}
