/*
 * Subscribe-time callback that ignores the Disposable and tells the presenter to show loading.
 */
package ru.dalvoza.retail.presentation.check

import io.reactivex.disposables.Disposable

internal class ShowLoadingAction(
    private val presenter: CheckPresenter
) : (Disposable) -> Unit {

    override fun invoke(it: Disposable) {
        presenter.showLoading()
    }
}
