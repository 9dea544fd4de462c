/*
 * Moxy view contract through which a presenter drives the registry photo screen: loading, photo
 * list, upload button, errors, email confirmation and printing.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import android.print.PrintDocumentAdapter
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * By default each command replaces earlier calls to the same method in the view state and is
 * replayed when a view reattaches.
 */
@AddToEndSingle
interface RegistryPhotoView2 : MvpView {

    /**
     * OneExecution commands run once and are not replayed on reattach, for example after a
     * rotation.
     */
    @OneExecution
    fun showRetry()

    fun setLoading(isLoading: Boolean)

    fun setUploadEnabled(isEnabled: Boolean)

    fun showContent()

    fun showEmpty()

    fun showError(throwable: Throwable)

    @OneExecution
    fun closeScreen()

    fun showPhotos(photos: List<TakeShippingRegistryPhotoListItem>)

    @OneExecution
    fun showEmailSent()

    fun showRegistryNumber(registryNumber: String)

    @OneExecution
    fun printRegistry(adapter: PrintDocumentAdapter, registryNumber: String)

    fun showPrintProgress()
}
