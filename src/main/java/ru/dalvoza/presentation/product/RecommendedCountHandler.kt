/*
 * Passes the page's count to the view's showCartCount; the page items are not read.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.common.Page

class RecommendedCountHandler(
    private val presenter: ProductPresenter
): (Page<*>) -> Unit {

    override fun invoke(page: Page<*>) {
        presenter.view.showCartCount(page.count)
    }
}
