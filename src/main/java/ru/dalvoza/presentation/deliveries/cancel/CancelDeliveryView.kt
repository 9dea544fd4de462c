/*
 * Lists the callbacks the presenter uses to show reasons, switch between loading, content and
 * error states, and leave the screen.
 */
package ru.dalvoza.presentation.deliveries.cancel

import model.CancelReason
import ru.dalvoza.presentation.base.BaseView

interface CancelDeliveryView : BaseView {

    fun navigateToSuccess()

    fun showReasons(reasons: List<CancelReason>)

    fun showError(throwable: Throwable)

    fun showLoading()
    fun showContent()

}
