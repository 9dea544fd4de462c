package ru.dalvoza.presentation.shops.list

/**
 * Keeps the rows of the shops list ([shops]) for its view (ShopListView), which shows them
 * through [getView].
 */
class ShopListPresenter {

    private var view: ShopListContract? = null

    var shops: List<ShopItem> = emptyList()

    fun attachView(view: ShopListContract) {
        this.view = view
    }

    /** The attached view; throws IllegalStateException before [attachView]. */
    fun getView(): ShopListContract = checkNotNull(view) { "ShopListPresenter has no view" }
}
