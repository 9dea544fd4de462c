package app.detail

import ru.dalvoza.detail.di.ShopDetailGraph.ShopDetailComponent

/**
 * Supplies the detail screen's component, which makes its presenter.
 */
interface DetailComponentHolder {
    fun detailComponent(): ShopDetailComponent
}
