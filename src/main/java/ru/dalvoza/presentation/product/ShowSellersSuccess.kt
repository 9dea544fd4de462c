package ru.dalvoza.presentation.product

import ru.dalvoza.presentation.model.SellerOption

class ShowSellersSuccess(
    private val presenter: ProductPresenter
): (List<SellerOption>) -> Unit {

    override fun invoke(sellerOptions: List<SellerOption>) {
        // The first three sellers are shown, the rest only counted
        val logo = sellerOptions.take(3)
        // With five options this is 2; with three or fewer it is 0, since drop past the end yields
        // an empty list.
        val count = sellerOptions.drop(3).size
        presenter.view.showCounts(count, logo)
    }

}
