/*
 * An RxJava Action whose effect depends on kind, after target is cast to that kind's type: 0
 * empties the repository's catalog collection, 1 calls setRefreshing(false) on the search view, 2
 * sets isLoading to false, 3 calls loadProducts(true), and any other value hides the scanner
 * presenter's progress. If target's type does not match kind, run throws ClassCastException.
 */
package ru.dalvoza.data.check

import io.reactivex.functions.Action
import ru.dalvoza.presentation.catalog.search.SearchPresenter
import ru.dalvoza.presentation.deliveries.DeliveriesPresenter
import ru.dalvoza.retail.presentation.check.CheckPresenter
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderSearchScannerPresenter

internal class ResetAction(
    private val target: Any,
    private val kind: Int
) :
    Action {
    override fun run() {
        when (kind) {
            0 -> { // repo
                val repo = target as CheckRepository
                val collection = repo.catalogProductCollection
                collection.products = emptyList()
            }
            1 -> { // search presenter
                val search = target as SearchPresenter
                search.view.setRefreshing(false)
            }
            2 -> { // deliveries presenter
                val search = target as DeliveriesPresenter
                search.isLoading = false
            }
            3 -> { // check presenter
                val p = target as CheckPresenter
                p.loadProducts(true)
            }
            else -> { // search scanner
                val p = target as IssuingOrderSearchScannerPresenter
                p.view.setProgressVisible(false)
            }
        }
    }
}
