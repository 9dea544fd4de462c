/*
 * Sends a paged list of recommendations to the view.
 */
package ru.dalvoza.presentation.product

import androidx.paging.PagedList

private class PagedListSubmitter(private val view: ProductView) : (PagedList<*>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(pagedList: PagedList<*>) {
        // The cast is not checked at runtime because of generic erasure, so the element type is
        // not verified here.
        view.submitRecommendations(pagedList as PagedList<Any>)
    }
}
