/*
 * Shows the presenter view's loading indicator when a shop subscription starts and ignores the
 * disposable.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import io.reactivex.disposables.Disposable

class ShopClickOnSubscribe(
    val presenter: CollectingTasksPresenter
) : io.reactivex.functions.Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        presenter.view.showLoading()
    }
}
