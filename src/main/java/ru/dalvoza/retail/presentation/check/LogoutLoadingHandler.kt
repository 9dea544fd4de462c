/*
 * Shows the presenter's loading state once subscribed and leaves the received Disposable
 * untouched.
 */
package ru.dalvoza.retail.presentation.check

import io.reactivex.disposables.Disposable

internal class LogoutLoadingHandler(private val presenter: CheckPresenter): (Disposable) -> Unit {

    override fun invoke(subscription: Disposable) {
        CheckPresenter.showLoadingFromPresenter(presenter)
    }

}
