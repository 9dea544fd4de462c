/*
 * Declares the calls a confirm-delivery view makes on its presenter: button clicks, an entered
 * code, and a TextChange stream passed to subscribeToUpdates.
 */
package ru.dalvoza.presentation.delivery

import io.reactivex.Observable
import ru.dalvoza.presentation.base.rx.TextChange
import ru.dalvoza.presentation.base.LifecyclePresenter

interface ConfirmDeliveryPresenterActions : LifecyclePresenter {
    fun onContinueClick()
    fun onCodeEntered(code: String)
    fun onBackClick()
    fun onRetryClick()
    fun onSendCodeClick()
    fun onCancelClick()
    fun subscribeToUpdates(code: Observable<TextChange>)
}
