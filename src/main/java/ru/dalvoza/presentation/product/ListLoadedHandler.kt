/*
 * Updates the view after the items for a given page number have loaded.
 */
package ru.dalvoza.presentation.product

private class ListLoadedHandler(private val page: Int, private val presenter: ProductPresenter) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        // Only later pages clear the paging indicator, which LoadingStarter shows for them alone.
        if (page > 1) presenter.view.showPagingState(null)
        // Only an empty first page means out of stock. An empty page 3, for example, still sets in
        // stock to true.
        if (page == 1 && list.isEmpty()) {
            presenter.view.setInStock(false)
        } else presenter.view.setInStock(true)
    }
}
