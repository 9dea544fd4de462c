package ru.dalvoza.presentation.catalog.product_scanner

import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.product.ProductAction
import scanner.BasePresenter2

/**
 * The product check: a scanned or typed barcode is looked up with its stock in every shop and the
 * result screen opens; a purchase chosen there ([handleAction]) goes on to the cart.
 */
class CheckProductScannerPresenter(
    private val checkDataSource: CheckDataSource,
    private val schedulers: SchedulerProvider,
) : BasePresenter2<ProductScannerView>() {

    override fun initialize() = Unit

    override fun onCodeEntered(result: CachedCodeResult) {
        view.setLoading(true)
        disposables.add(
            checkDataSource.getCheckProduct(result.code, null)
                .subscribeOn(schedulers.ioScheduler)
                .observeOn(schedulers.mainScheduler)
                .doFinally { view.setLoading(false) }
                .subscribe({ logicView.showCheckResult(it) }, { view.showError(it) })
        )
    }

    /** What the quick purchase screen handed back. */
    fun handleAction(action: ProductAction) {
        when (action) {
            is ProductAction.CartShop -> logicView.showCartItems(action.cart, action.shopId, action.shopBalances)
        }
    }
}
