/*
 * Drives the screen for returning one item. showLoading turns the already-loaded return item into
 * a PickLine and a title. returnResult holds the working state, and showShopId, addProblem and
 * onProblemCancelled each rewrite it. Each of those then calls updateView, which rebuilds
 * collectedBalances from scratch and redraws the barcode list, problem buttons, selection state
 * and problem list. returnItemViewModel is lateinit, so it must be assigned before start, init or
 * any callback runs.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.pick

import app.tasks.Balance
import io.reactivex.Single
import app.returns.model.ReturnItemViewModel
import app.returns.model.ReturnProblem
import app.returns.model.ReturnResultView
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.retail.presentation.tasks.barcodes.BarcodeAdapter.BarcodeItem.FormattedBarcodeItem
import ru.dalvoza.retail.presentation.tasks.barcodes.BarcodeAdapter.BarcodeItem.PlainBarcodeItem
import ru.dalvoza.retail.presentation.tasks.base.pick.BasePickProductPresenter
import ru.dalvoza.retail.presentation.tasks.base.pick.DefectItemAdapter
import ru.dalvoza.retail.presentation.tasks.base.pick.PickLine
import ru.dalvoza.retail.presentation.tasks.base.pick.Product2
import app.shops.LoadShopUseCase

class ReturnPickProductPresenter(
        val rxSchedulers: SchedulerProvider,
        getProduct: ArticleCatalogUseCase,
        getShop: LoadShopUseCase
) : BasePickProductPresenter<ReturnPickProductContract.View>(
        rxSchedulers,
        getProduct,
        getShop
), ReturnPickProductContract.Presenter {

    override lateinit var returnItemViewModel: ReturnItemViewModel
    override var returnResult: ReturnResultView? = null

    override fun setTitle(barcode: String) {
        // Takes the first collected balance with this barcode and puts back a copy whose quantity
        // is one lower, unless that copy would reach zero. For example, quantity 3 becomes 2, and
        // quantity 1 is dropped.
        collectedBalances.find { it.barcode == barcode }
                ?.let {
                    collectedBalances = collectedBalances - it
                    Balance(it.id, it.barcode, it.quantity - 1, it.price, it.discountPrice)
                            .takeIf { it.quantity > 0 }
                            ?.let { collectedBalances = collectedBalances + it }
                }
        // updateView recomputes collectedBalances from returnResult.
        updateView()
    }

    override fun onProblemItemSelected(returnDefectItem: ReturnProblemItem) {
        // Without a result there is nothing to show, so the call does nothing.
        val result = returnResult ?: return
        // Passes false here, whereas onProblemAdded passes true to the same view call.
        view.showProblemDetails(returnDefectItem.problem, result, false)
    }

    override fun showLoading() {
        // Wraps the in-memory return item in a Single so the loading indicator and threading
        // follow one path: work runs on the io scheduler and the result is delivered on the main
        // one.
        Single.just(returnItemViewModel.returnItem)
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSubscribe { view.showLoading() }
                .doOnSuccess { view.hideLoading() }
                .subscribe({
                    // The product is copied field by field into Product2, and the images are
                    // copied into a new mutable list.
                    pickProduct = PickLine(
                            sizeQuantity = it.sizeQuantity,
                            product = Product2(
                                    id = it.product.id,
                                    name = it.product.name,
                                    article = it.product.article,
                                    images = it.product.images.toMutableList()
                            )
                    ).also {
                        view.showPickProduct(it)
                    }
                    view.showTitle(it.invoiceNumber)
                    view.showShop(null)
                    updateView()
                }, view::showError)
                .let { addDisposable(disposables, it) }
    }

    override fun start() {
        showLoading()
    }

    override fun onProblemAdded(problem: ReturnProblem, returnResult: ReturnResultView) {
        view.showProblemDetails(problem, returnResult, true)
    }

    override fun onConfirm() {
        // Confirms only the single barcode of the item being returned.
        view.confirmBarcodes(listOf(returnItemViewModel.item.barcode))
    }

    override fun getTitle(): String {
        return returnItemViewModel.returnItem.invoiceNumber
    }

    override fun showShopId(barcode: String) {
        // Builds a new result with true instead of copying returnResult, then reports it as
        // ItemPicked.
        val result = ReturnResultView(returnItemViewModel.item, true, emptyList())
        returnResult = result
        view.showPickAction(PickAction.ItemPicked(result))
        updateView()
    }

    override fun selectProblemType(type: ReturnProblemType) {
        // Falls back to a placeholder result built with false when none exists, and does not store
        // it.
        view.showProblemSelection(type,
                returnResult ?: ReturnResultView(returnItemViewModel.item, false, emptyList()),
                when (type) {
                    // For LOST, passes the reason ids of existing REJECTED problems. For example,
                    // rejected problems with reason ids 4 and null give [4]. Every other type gets
                    // an empty list.
                    ReturnProblemType.LOST -> returnResult?.problems
                            ?.filter { it.type == ReturnProblemType.REJECTED }
                            ?.mapNotNull { it.reason?.id }.orEmpty()
                    else -> emptyList()
                })
    }

    override fun onProblemCancelled(returnDefectItem: ReturnProblemItem) {
        // Evaluated before the removal below, so it reflects the problems as they were before the
        // cancel.
        val isLost = returnResult?.problems?.any { it.type == ReturnProblemType.LOST } ?: false
        var result = returnResult ?: return
        val problem = returnDefectItem.problem
        // Matches on reason id and takes the first match. Two null reason ids count as equal.
        val removed = result.problems.find { it.reason?.id == problem.reason?.id }
        if (removed != null) {
            result = result.copy(problems = result.problems.toMutableList().apply { remove(removed) }.toList())
        }
        val action: PickAction
        // When a LOST problem was present, returnResult is cleared and ItemReturned is reported.
        // Otherwise the reduced result is kept and ItemRemoved is reported.
        if (isLost) {
            action = PickAction.ItemReturned(result)
            returnResult = null
        } else {
            action = PickAction.ItemRemoved(result)
            returnResult = result
        }
        view.showPickAction(action)
        updateView()
    }

    override fun onItemClick(item: DefectItemAdapter.DefectItem) {
        // The cast throws ClassCastException for any item that is not a ReturnProblemItem.
        view.showProblemItem(item as ReturnProblemItem)
    }

    override fun onStateChanged(state: Boolean) {
    }

    override fun addProblem(problem: ReturnProblem, result: ReturnResultView) {
        // a problem with the same reason replaces the existing one in place
        val sameReason = result.problems.find { it.reason?.id == problem.reason?.id }
        // Example: with problems [A(reason 1), B(reason 2)], adding C with reason 2 gives [A, C],
        // keeping B's position. Adding C with reason 3 gives [A, B, C].
        val newResult = if (sameReason == null) {
            result.copy(problems = result.problems + problem)
        } else {
            val index = result.problems.indexOf(sameReason)
            result.copy(problems = result.problems.toMutableList().apply {
                removeAt(index)
                add(index, problem)
            }.toList())
        }
        returnResult = newResult
        // Adding a problem also reports ItemRemoved.
        view.showPickAction(PickAction.ItemRemoved(newResult))
        updateView()
    }

    override fun init() {
        updateView()
    }

    fun updateView() {
        // Reset on every call. After this step it holds at most one balance with quantity 1, and
        // only when the barcode was scanned.
        collectedBalances = emptyList()

        val result = returnResult
        if (result?.isBarcodeScanned == true) {
            returnItemViewModel.returnItem.balances
                    .find { it.barcode == returnItemViewModel.item.barcode }
                    ?.let { collectedBalances = listOf(Balance(it.id, it.barcode, 1, it.price, it.discountPrice)) }
        }

        // Each matching balance is expanded into quantity copies of its barcode. For example, a
        // balance of 3 with one scan gives all [b, b, b], collected [b] and remaining [b, b].
        val allBarcodes = returnItemViewModel.returnItem.balances
                .filter { it.barcode == returnItemViewModel.item.barcode }
                .flatMap { balance -> (0 until balance.quantity).map { balance.barcode } }
        val collectedBarcodes = collectedBalances.flatMap { balance ->
            (0 until balance.quantity).map { balance.barcode }
        }
        // each collected barcode takes away a single matching occurrence
        val remainedBarcodes = allBarcodes.toMutableList()
                .apply { collectedBarcodes.forEach { remove(it) } }
                .toList()

        // Collected barcodes are listed first as formatted items, then the remaining ones as plain
        // items.
        val items = collectedBarcodes.map { FormattedBarcodeItem(it) } + remainedBarcodes.map { PlainBarcodeItem(it) }
        view.showItems(items)

        val isLost = result?.problems?.any { it.type == ReturnProblemType.LOST } ?: false
        val isRejected = result?.problems?.any { it.type == ReturnProblemType.REJECTED } ?: false
        val isBarcodeScanned = result?.isBarcodeScanned == true
        // Precedence is LOST, then REJECTED, then a scan with no problems, which also gets
        // BUTTON_REJECTED. ALL is used only when there is no scan and no problem.
        view.showProblemButtons(when {
            isLost -> ReturnPickProductContract.View.ProblemButtonsType.BUTTON_LOST
            isRejected -> ReturnPickProductContract.View.ProblemButtonsType.BUTTON_REJECTED
            isBarcodeScanned -> ReturnPickProductContract.View.ProblemButtonsType.BUTTON_REJECTED
            else -> ReturnPickProductContract.View.ProblemButtonsType.ALL
        })

        val count = collectedBalances.sumOf { it.quantity }
        // The second argument is true once there is a scan or any problem. The third is false only
        // when problems exist without a scan.
        view.setItemSelected(
                count,
                result?.isBarcodeScanned == true || result?.problems?.isNotEmpty() == true,
                !(result?.problems?.isNotEmpty() == true && !result.isBarcodeScanned)
        )

        // Each problem is wrapped as a ReturnProblemItem, and an empty list is used when there is
        // no result.
        val problems = (result?.problems ?: emptyList()).mapTo(arrayListOf(), ::ReturnProblemItem)
        view.showCollectedItems(problems)
    }
}
