package ru.dalvoza.retail.presentation.check

import io.reactivex.disposables.Disposable as b_2

internal class ShowLoadingAction(
    private val presenter: CheckPresenter
) : (b_2) -> Unit {

    /**
     * The emitted value is ignored. Only the loading state changes.
     */
    override fun invoke(it: b_2) {
        presenter.showLoading()
    }
}
