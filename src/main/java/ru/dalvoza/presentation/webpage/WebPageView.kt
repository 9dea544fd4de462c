package ru.dalvoza.presentation.webpage

import ru.dalvoza.presentation.base.BaseView

/** The web page screen as [WebPagePresenter] drives it. */
interface WebPageView : BaseView {
    fun loadUrl(url: String)
    fun showLoading()
    fun showContent()
    fun showError(throwable: Throwable)
    fun openInAppReview()
    fun close()
    fun openCustomerAuth()
    fun dialPhone(phone: String)
}
