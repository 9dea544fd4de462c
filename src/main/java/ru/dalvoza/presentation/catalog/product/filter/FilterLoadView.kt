/*
 * Contract a screen implements so that loading filters can show attribute groups, a result count,
 * progress and errors.
 */
package ru.dalvoza.presentation.catalog.product.filter

import app.delivery2.AttributeGroup
import ru.dalvoza.presentation.base.BaseView

interface FilterLoadView:BaseView {
    fun showFilters(filters: List<AttributeGroup>)
    fun showCount(count:Int)
    fun showLoading()
    fun hideLoading()
    fun showError(throwable:Throwable)

}
