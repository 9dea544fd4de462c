/*
 * Moxy view contract: by default each command is kept in the view state, replaces an earlier call
 * of the same command, and is replayed to a reattached view.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import android.print.PrintDocumentAdapter
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface RegistryPhotoView : MvpView {
    fun showError(error: Throwable)

    fun setPhotosEnabled(enabled: Boolean)
    fun setConfirmButtonEnabled(enabled: Boolean)
    fun showPhotos(items: List<TakeRegistryPhotoListItem>)
    fun showEmptyState()

    fun showMessage(text: String)

    fun hideProgress()

    /**
     * OneExecution commands run once for the attached view and are not replayed after it is
     * recreated.
     */
    @OneExecution
    fun navigateToPhotoPicker()

    @OneExecution
    fun showPhotoPicker()

    @OneExecution
    fun openPhotoGallery()

    @OneExecution
    fun printRegistry(registry: PrintDocumentAdapter, jobName: String)

    @OneExecution
    fun showDeliveryIssuingResult(message: String, success: Boolean)

    fun closeScreen()
}
