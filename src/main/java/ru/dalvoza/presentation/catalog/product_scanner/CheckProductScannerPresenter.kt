package ru.dalvoza.presentation.catalog.product_scanner

import message.DeliveryMessage
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.product.ProductAction
import ru.dalvoza.retail.R
import scanner.BasePresenter2

/**
 * The product check: a scanned or typed barcode is looked up with its stock in the employee's shop and the
 * result screen opens; a purchase chosen there ([handleAction]) goes on to the cart.
 */
class CheckProductScannerPresenter(
    private val checkDataSource: CheckDataSource,
    private val schedulers: SchedulerProvider,
    private val getEmployee: GetCurrentEmployee,
) : BasePresenter2<ProductScannerView>() {

    override fun initialize() = Unit

    override fun onCodeEntered(result: CachedCodeResult) {
        view.setLoading(true)
        disposables.add(
            // The stock is asked for in the employee's own shop.
            getEmployee.execute(NoParams)
                .flatMap { employee -> checkDataSource.getCheckProduct(result.code, employee.currentShopId) }
                .subscribeOn(schedulers.ioScheduler)
                .observeOn(schedulers.mainScheduler)
                .doFinally { view.setLoading(false) }
                .subscribe({ logicView.showCheckResult(it) }, { error ->
                    // No stock line came back for the barcode: no product carries it.
                    if (error is NoSuchElementException) {
                        view.showResult(DeliveryMessage.ResourceMessage(R.string.message_product_not_found))
                    } else view.showError(error)
                })
        )
    }

    /** What the quick purchase screen handed back. */
    fun handleAction(action: ProductAction) {
        when (action) {
            is ProductAction.CartShop -> logicView.showCartItems(action.cart, action.shopId, action.shopBalances)
        }
    }
}
