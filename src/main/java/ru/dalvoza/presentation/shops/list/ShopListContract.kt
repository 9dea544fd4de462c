package ru.dalvoza.presentation.shops.list

/** The shops list's view as its presenter (ShopListPresenter) sees it. */
interface ShopListContract {
    /** Shows [items], in this order. */
    fun setListItems(items: List<ShopItem>)
}
