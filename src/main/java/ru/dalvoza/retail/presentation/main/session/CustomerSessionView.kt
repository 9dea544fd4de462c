/*
 * The callbacks the presenter uses to drive the session screen through its states.
 */
package ru.dalvoza.retail.presentation.main.session

import ru.dalvoza.presentation.base.BaseView

interface CustomerSessionView : BaseView {
    fun openScreen()
    fun showLoading()
    fun showError(throwable: Throwable)
}
