/*
 * Shows one unpacked shipping item on a pick screen and tracks how many units have been collected
 * and which problems are recorded. start draws either a pick line built from the item's product
 * or, when there is no product, the raw unpacked item. refreshBalances pushes the problem-button
 * mode, the collected total and the problem list to the view, and setTitle calls it after removing
 * one unit from the shared collectedBalances inherited from the base presenter.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.pick

import app.delivery2.toProductImages
import app.tasks.Balance
import app.unpack.ProblemItem
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.retail.presentation.tasks.base.pick.BasePickProductPresenter
import ru.dalvoza.retail.presentation.tasks.base.pick.DefectItemAdapter
import ru.dalvoza.retail.presentation.tasks.base.pick.PickLine
import ru.dalvoza.retail.presentation.tasks.base.pick.Product2
import app.shops.LoadShopUseCase
import unpacking.UnpackedItem

class ShippingUnpackPickProductPresenter constructor(
        private val rxSchedulers: SchedulerProvider,
        getProduct: ArticleCatalogUseCase,
        getShop: LoadShopUseCase,
        internal var unpackedItem: UnpackedItem
) : BasePickProductPresenter<ShippingUnpackPickProductContract.View>(rxSchedulers, getProduct, getShop) {

    /**
     * Read once at construction, so reassigning unpackedItem later does not change the product
     * that start shows.
     */
    private val product: Product? = unpackedItem.product

    override fun onStateChanged(selected: Boolean) = Unit

    fun showCancelReasons() {
        // Only problems that have a reason contribute an id, so problems without a reason are left
        // out of the list.
        view.openUsedReasonsProblem(ArrayList(unpackedItem.problems.values.mapNotNull { it.reason?.id }))
    }

    fun refreshBalances() {
        // Any recorded problem leaves only the confirm button; otherwise defect and reject are offered.
        view.setProblemButtonsType(if (unpackedItem.problems.values.isNotEmpty()) {
            ShippingUnpackPickProductContract.View.ProblemButtonsType.CONFIRM_REJECT
        } else {
            ShippingUnpackPickProductContract.View.ProblemButtonsType.REJECT
        })
        // Sums quantities over all balances: balances of 2 and 3 give 5, and no balances give 0.
        val itemsCount = collectedBalances.sumBy { it.quantity }
        view.setItemSelected(itemsCount, true, 1)
        view.showCollectedItems(unpackedItem.problems.values.map(::ProblemItem))
    }

    override fun onItemClick(item: DefectItemAdapter.DefectItem) {
        // Items arriving here must be the ProblemItem instances built in refreshBalances; any
        // other DefectItem makes this cast throw.
        view.showProblemItem(item as ProblemItem)
    }

    override fun onConfirm() = Unit

    // Removes one unit of the balance with the given barcode
    override fun setTitle(barcode: String) {
        // Only the first balance with a matching barcode is changed, so duplicates are reduced one
        // at a time.
        collectedBalances.firstOrNull { it.barcode == barcode }?.let { balance ->
            val remaining = collectedBalances - balance
            val modifiedBalance = Balance(balance.id, balance.barcode, balance.quantity - 1, balance.price, balance.discountPrice)
            // A quantity of 3 becomes 2 and replaces the old entry; a quantity of 1 becomes 0 and
            // the balance is dropped.
            collectedBalances = if (modifiedBalance.quantity > 0) remaining + modifiedBalance else remaining
        }
        // Runs even when no barcode matched, so the view is redrawn either way.
        refreshBalances()
    }

    override fun getTitle(): String {
        throw NullPointerException()
    }

    override fun start() {
        view.showLoading()
        val itemProduct = this.product
        if (itemProduct != null) {
            // The cart product is created with a quantity of 1; inside run, quantity and product
            // refer to the cart product's own members.
            val pickLine: PickLine = CartProduct.create(itemProduct, ProductQuantity(null, 1), null).run {
                PickLine(
                        sizeQuantity = quantity,
                        product = Product2(
                                id = product.id,
                                name = product.name,
                                article = product.article,
                                images = product.images.toProductImages()
                        )
                )
            }

            view.showPickProduct(pickLine)
        } else {
            view.showUnpackedItem(unpackedItem)
        }
        // Runs in both branches, so the shop is always shown as null.
        view.showShop(null)
    }

    /**
     * Builds a presenter for the given unpacked item; the other dependencies are not passed to
     * this call.
     */
    interface Factory {
        fun create(unpackedItem: UnpackedItem): ShippingUnpackPickProductPresenter
    }
}

// The screen contract's names as this presenter calls them.
private fun ShippingUnpackPickProductContract.View.setProblemButtonsType(
        type: ShippingUnpackPickProductContract.View.ProblemButtonsType
) = setProblemButtons(type)

private fun ShippingUnpackPickProductContract.View.showProblemItem(item: ProblemItem) = showDefectChoiceDialog(item)

private fun ShippingUnpackPickProductContract.View.showUnpackedItem(item: UnpackedItem) = showUnknownProduct(item)
