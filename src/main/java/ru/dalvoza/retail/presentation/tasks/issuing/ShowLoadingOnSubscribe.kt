/*
 * On subscription, switches the search view to the scanner and then turns loading on; the
 * disposable itself is not used.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import io.reactivex.disposables.Disposable

internal class ShowLoadingOnSubscribe(private val presenter: IssuingOrderSearchScannerPresenter) : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) {
        presenter.view.showScanner()
        presenter.view.setLoading(true)
    }
}
