package ru.dalvoza.presentation.promotion.promocode

import ru.dalvoza.presentation.base.recyclerview.paging.PagingController

/** The list footer's retry button: loads the promo codes again. */
internal class PromoCodesRetryListener(
    private val fragment: PromoCodesFragment,
) : PagingController.PagingRetryListener {
    override fun onRetry() {
        fragment.presenter.retry()
    }
}
