package ru.dalvoza.retail.presentation.check

internal class SizeBalancesSuccessHandler(private val presenter: CheckPresenter):
    (Map<String, SizeBalance>) -> Unit {

    override fun invoke(availabilityByProductId: Map<String, SizeBalance>) {
        // Replaces the whole map keyed by product id, with no merge into earlier data.
        presenter.availabilityByProductId = availabilityByProductId
    }

}

/** The stock of a product, one entry per size (what the presenter keeps by product id). */
internal typealias SizeBalance = List<ru.dalvoza.domain.cart.ProductAvailability>
